/*
 * Plain record for one recommended entry copied from a parsed ad; keyword may hold several
 * keywords separated by a full-width comma.
 */
package com.ralsadex.launcherpro.search.data.recommend;

/**
 * 推荐列表中每个APP对应的数据类
 *
 */
public class RecommendApp{
	public String packageName;   // 应用包名
	public String iconUrl;       // 图标地址
	public String title;         // 应用名
	public String keyword;       // 推荐关键字
	public String downloadUrl;   // 下载地址
	public String type;

	/**
	 * The type field is left out of this text.
	 */
	@Override
	public String toString() {
		return "RecommendApp"+ "{"
			    + "mPackageName = " + packageName 
			+ ", \nmIconUrl = " + iconUrl
			+ ", \nmTitle = " + title
			+ ", \nmKeyword = " + keyword
			+ ", \nmDownloadUrl = " + downloadUrl
			+ "}";
	}
}
