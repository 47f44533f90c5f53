/*
 * Result record that tags itself with type code 3 and carries flag 0.
 */
package com.ralsadex.launcherpro.search.data.local;

/**
 * 系统设置的信息
 *
 */
public class SettingResult extends BaseResult {
	public int flag = 0;
	
	public SettingResult(){
		super();
		this.type = 3;
	}
}
