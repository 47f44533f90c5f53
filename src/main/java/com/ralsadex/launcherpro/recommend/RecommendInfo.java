/*
 * Holds one recommended app's ad fields, its rounded icon and a click action that DoAction runs.
 */
package com.ralsadex.launcherpro.recommend;

import android.graphics.Bitmap;

import com.ralsadex.launcherpro.search.data.model.SearchInfo;

public class RecommendInfo {
	public String adId;
	public String adName;
	public String adType;
	public String adUrl;
	public String adTime;
	public String mPackageName;
	public String adIcon;
	public Bitmap icon;
	
	
	public SearchInfo.IAction action;
	public interface  IAction{
		public void action();
	}
	/**
	 * Throws NullPointerException if action was never assigned.
	 */
	public void DoAction(){
		action.action();
	}

}
