/*
 * Requests a list of ads from the server once, in the constructor, and turns the reply into
 * recommendations indexed by keyword. The reply is parsed on a TaskExecutor thread. Entries of
 * type "web" are always kept, and other entries are kept only if their package is not in the
 * installed app list. Each kept entry becomes a RecommendApp, and every keyword, lower-cased, maps
 * to the apps that list it. The background build, getAppsByKeyword and clear all lock this object;
 * after clear, later replies are dropped.
 */
package com.ralsadex.launcherpro.search.data.recommend;

import android.content.Context;
import android.text.TextUtils;

import com.net.core.service.connect.ResponseCallback;
import com.ralsadex.launcherpro.search.SearchManager;
import com.ralsadex.launcherpro.common.appmanager.TaskExecutor;
import com.ralsadex.launcherpro.search.data.model.AppInfo;
import com.ralsadex.launcherpro.search.hotSearch.AdDataFromService;
import com.ralsadex.launcherpro.search.hotSearch.AdDataHelper;
import com.ralsadex.launcherpro.search.hotSearch.AdParseDataInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

public class RecommendManager {
	private Context context;

	/**
	 * Maps each lower-cased keyword to every app whose keyword field contains it.
	 */
	private HashMap<String, ArrayList<RecommendApp>> keywordMap;
	

	/**
	 * Each reply appends to this list without clearing it first.
	 */
	private ArrayList<RecommendApp> appList;

	/**
	 * Passed to getAdListParams as the count argument.
	 */
	private static final int AD_COUNT = 7;
	/**
	 * Passed to getAdListParams as the limit argument.
	 */
	private static final int AD_LIMIT = 1000;

	public RecommendManager() {
		appList = new ArrayList<RecommendApp>();
		keywordMap = new HashMap<String, ArrayList<RecommendApp>>();
		context = SearchManager.getContext();
		final String packageName = context.getPackageName();
		String country = AdDataFromService.getCountry(context);
		String language = AdDataFromService.getLanguage(context);
        String vison = AdDataFromService.getVision(context);
        HashMap<String, String> map = AdDataFromService.getAdListParams(packageName,AD_COUNT,AD_LIMIT,country,language,vison);
		// A failed request is ignored, so lookups keep returning null.
		AdDataFromService.getAdDataFromServer(context, new ResponseCallback(){

			@Override
			public void onFailure(Call call, IOException exception) {
			}

			@Override
			public void onResponse(Call call, final String response)
					throws IOException {
				// Parsing and indexing run here instead of on the callback thread.
				TaskExecutor.execute(new Runnable() {
					@Override
					public void run() {
						ArrayList<AdParseDataInfo.AdInfo> bList = new ArrayList<AdParseDataInfo.AdInfo>();
						ArrayList<AdParseDataInfo.AdInfo> aList = AdDataHelper.gsonParse(response);
						// Removing through the iterator moves every "web" entry into bList, so
						// aList keeps only entries that still need the installed-package check.
						Iterator<AdParseDataInfo.AdInfo> iterator = aList.iterator();
						while (iterator.hasNext()){
							AdParseDataInfo.AdInfo info = iterator.next();
							if (info.type.equals("web")){
								bList.add(info);
								iterator.remove();
							}
						}
						List<AppInfo> infos = SearchManager.getInstance().getAppManager().getApps();
						// If the installed list is null or empty, every non-web entry is kept.
						if (infos != null && !infos.isEmpty()){
							for (AdParseDataInfo.AdInfo adinfo : aList) {
								boolean flags = false;
								for (AppInfo app : infos) {
									// For example, an ad whose package equals the package of any
									// installed app is dropped.
									if (adinfo.packageName.equals(app.getPackageName())) {
										flags = true;
										break;
									}
								}

								if (!flags)
									bList.add(adinfo);

							}
						}else {
							bList.addAll(aList);
						}

						// The null checks drop this reply if clear has already run.
						synchronized (RecommendManager.this) {
						if (appList != null && keywordMap != null && bList != null && !bList.isEmpty()) {
							for (int i = 0; i < bList.size(); i++) {
								AdParseDataInfo.AdInfo adInfo = (AdParseDataInfo.AdInfo)bList.get(i);
								RecommendApp recommendApp = new RecommendApp();
								recommendApp.packageName = adInfo.packageName;
								recommendApp.keyword = adInfo.keywords;
								recommendApp.iconUrl = adInfo.icon;
								recommendApp.title = adInfo.name;
								recommendApp.downloadUrl = adInfo.url;
								recommendApp.type = adInfo.type;
								appList.add(recommendApp);
							}
							// The first pass gathers the distinct keywords; for example,
							// "Game，Music" gives the keys "game" and "music".
							Set<String> keywords = new HashSet();
							for (RecommendApp tempApp : appList) {
								if (!TextUtils.isEmpty(tempApp.keyword)) {
									String[] temp = tempApp.keyword.split("，");
									String tempKeyword = null;
									for (int i = 0; i < temp.length; i++) {
										tempKeyword = temp[i].toLowerCase();
										keywords.add(tempKeyword);
									}
								}
							}
							for (String tempKeyword : keywords){
								ArrayList<RecommendApp> keywordApp = new ArrayList();
								for (RecommendApp tempApp : appList) {
									if (!TextUtils.isEmpty(tempApp.keyword)) {
										String[] temp = tempApp.keyword
												.split("，");
										for (int i = 0; i < temp.length; i++) {
											// An app that lists the same keyword twice is added
											// twice to that keyword's list.
											if (temp[i].toLowerCase().equals(tempKeyword)) {
												keywordApp.add(tempApp);
											}
										}
									}
								}
								// Each key's list is rebuilt from the whole appList, which
								// replaces the list from any earlier reply.
								keywordMap.put(tempKeyword, keywordApp);
							}
							bList.clear();
						}
						}
					}
				});
			}
		}, map);
	}

	/**
	 * The lookup is case-insensitive; it returns null for empty input and for keywords that have
	 * no apps.
	 */
	public synchronized ArrayList<RecommendApp> getAppsByKeyword(String keyword) {
		ArrayList<RecommendApp> list = null;
		if (!TextUtils.isEmpty(keyword)) {
			list = keywordMap.get(keyword.toLowerCase());
		}
		return list;
	}

	/**
	 * Sets both collections to null as well as emptying them, so any reply that arrives later is
	 * skipped.
	 */
	public synchronized void clear() {
		if (appList != null) {
			appList.clear();
			appList = null;
		}
		if (keywordMap != null) {
			keywordMap.clear();
			keywordMap = null;
		}
	}

}
