/*
 * Result record that tags itself with type code 4 and carries flag 0.
 */
package com.ralsadex.launcherpro.search.data.local;

/**
 * 联系人信息
 *
 */
public class ContactResult extends BaseResult{
	public int flag = 0;
	
	public ContactResult(){
		super();
		this.type = 4;
	}
}
