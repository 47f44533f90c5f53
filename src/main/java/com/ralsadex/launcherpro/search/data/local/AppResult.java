/*
 * Result record that tags itself with type code 1 and carries flag 1.
 */
package com.ralsadex.launcherpro.search.data.local;

/**
 * 应用信息
 *
 */
public class AppResult extends BaseResult{
	public int flag = 1;

	public AppResult(){
		super();
		this.type = 1;
	}
}
