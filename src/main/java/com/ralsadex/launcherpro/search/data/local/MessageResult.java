/*
 * Holds one text message for search: its body, sender fields, formatted time, type code 2, and the
 * match from the latest search hit.
 */
package com.ralsadex.launcherpro.search.data.local;

import com.ralsadex.launcherpro.search.common.SearchMatch;

/**
 * 消息查询结果
 *
 */
public class MessageResult extends BaseResult{
	/**
	 * Null until MessageSearchManager.search matches this message; each later hit overwrites it.
	 */
	public SearchMatch match;

	public String body; // 短信内容
	public String number; // 联系人姓名，查不到时为号码
	public String name; // 号码
	public String date; // 时间

	public MessageResult(String body, String number, String date, String name){
		super();
		this.body = body;
		this.number = number;
		this.date = date;
		this.name = name;
		this.type = 2;
	}
	
}
