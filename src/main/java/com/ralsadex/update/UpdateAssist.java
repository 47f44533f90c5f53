/*
 * Checks for an app update by posting request parameters to an upgrade endpoint and parsing the
 * JSON reply into UpdateInfo. Its Base64 data field is then decoded and decrypted into a DataBody.
 * Each getInstance call returns a fresh object, so listeners added through checkUpdate belong only
 * to that instance. The response callback feeds paraseResult, and then either onUpdateSuccess or
 * notifyFail stores a version through SettingInfoProvider, informs each listener and clears the
 * list.
 */
package com.ralsadex.update;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.net.core.service.connect.RequestManager;
import com.net.core.service.connect.ResponseCallback;
import com.net.core.unit.Base64Util;
import com.net.core.unit.CryptoUtil;
import com.ralsadex.settings.LauncherSetting;
import com.ralsadex.settings.SettingInfoProvider;
import com.ralsadex.settings.SettingUtil;
import com.ralsadex.settings.network.ParamsAssist;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class UpdateAssist {
	private static final int DEFAULT_LIST_NUMBER = 2;
	private String mStrUpdateInfo;
	private UpdateInfo mUpdateInfo;
	private Context mContext;
	private List<CheckUpdateListener> mCheckUpdateListenerList;
	
	private UpdateAssist () {
		mCheckUpdateListenerList = new ArrayList<CheckUpdateListener>(DEFAULT_LIST_NUMBER);
	}

	/**
	 * Not a singleton: every call creates a new instance with an empty listener list, so listeners
	 * must be added to the instance that runs the check.
	 */
	public static UpdateAssist getInstance() {
		return new UpdateAssist();
	}
	
	/**
	 * A null listener is skipped but the request still runs; with no listeners, an update that is
	 * found raises a notification instead (see onUpdateSuccess).
	 */
	public void checkUpdate(CheckUpdateListener listener, Context context){
		if(null != listener){
			mCheckUpdateListenerList.add(listener);
		}
		invokeCheckLoader(context);
	}
	
	private void invokeCheckLoader( Context context) {
		// The parameters are built from LauncherSetting's context, while the context passed in
		// only selects the RequestManager.
		HashMap<String, String> params = ParamsAssist.getUpdateParam(LauncherSetting.getContext(), true, false);
		RequestManager.getInstance(context).request(new ResponseCallback() {

			@Override
			public void onFailure(Call call, IOException i) {
				notifyFail();
			}

			@Override
			public void onResponse(Call call, String response) throws IOException {
				//parase string to UpdateInfo
				paraseResult(response);
				// An exception in paraseResult sets mUpdateInfo to null. An empty response leaves
				// it unassigned, which is still null unless an earlier check on this instance
				// succeeded.
				if (mUpdateInfo == null) {
					notifyFail();
					return;
				}
				onUpdateSuccess();
			}

		}, "https://api.example/tlauncher-api/api/upgrade", params);
	}
	
	private void paraseResult(String res) {
		try {

			mStrUpdateInfo = res;
			if (!TextUtils.isEmpty(res)) {
				mUpdateInfo = JSON.parseObject(res, UpdateInfo.class);
				// Base64 text is decoded, decrypted with CryptoUtil.DATA_KEY and parsed as
				// DataBody; without data, dataBody stays null.
				if(!TextUtils.isEmpty(mUpdateInfo.data)){
					byte[] data = Base64Util.decode(mUpdateInfo.data);
					byte[] dataBody = CryptoUtil.decrypt(data,CryptoUtil.DATA_KEY);
					// new String decodes the bytes with the platform default charset.
					String dataString = new String(dataBody);
					mUpdateInfo.dataBody = JSON.parseObject(dataString,UpdateInfo.DataBody.class);
				}
				// The raw response, not the decrypted body, is persisted, and only if every step
				// above succeeded.
				SettingInfoProvider.setUpdateInfo(res);
			}
		} catch (Exception e) {
			e.printStackTrace();
			mUpdateInfo = null;
		}
	}
	
	private void onUpdateSuccess(){
		if(null != mUpdateInfo.dataBody){
			SettingUtil.publishNewVersion();
			// The update notification is raised only when no listener is waiting.
			if(mCheckUpdateListenerList.isEmpty()){
				SettingUtil.notifyUpdate(mUpdateInfo.dataBody.description,mUpdateInfo.dataBody.md5,
						mUpdateInfo.dataBody.downloadUrl);//notify
			}
		}
		// The check date is recorded for every parsed response, whether or not it carries a
		// DataBody.
		UpdateInfoProvider.updateUpdateDate();
		notifySuccess(mUpdateInfo);
	}
	
	private void notifySuccess(UpdateInfo info){
		if(null != info.dataBody){
			// Stores the server's versionCode, or the installed version code when there is no
			// body, so the stored value then matches the installed version.
			SettingInfoProvider.setNewVersion(info.dataBody.versionCode);
		}else{
			SettingInfoProvider.setNewVersion(SettingUtil.getVersionCode());
		}
		for(CheckUpdateListener listener : mCheckUpdateListenerList){
			listener.onSuccess(info);
		}
		// Clearing the list makes each listener fire once; a later checkUpdate must register its
		// listener again.
		mCheckUpdateListenerList.clear();
	}
	
	private void notifyFail(){
		SettingInfoProvider.setNewVersion(SettingUtil.getVersionCode());
		for(CheckUpdateListener listener : mCheckUpdateListenerList){
			listener.onFailed();
		}
		mCheckUpdateListenerList.clear();
	}
	
	private void notifyCancle(){
		for(CheckUpdateListener listener : mCheckUpdateListenerList){
			listener.onCancle();
		}
		mCheckUpdateListenerList.clear();
	}

	public interface CheckUpdateListener{
		public void onSuccess(UpdateInfo info);
		public void onFailed();
		public void onCancle();
	}
}
