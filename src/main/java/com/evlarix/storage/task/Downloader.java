/*
 * Wraps a download started by a(Long.MAX_VALUE) on a reference of type i, whose task yields a byte
 * array. On success the bytes are stored in a DownloadResult and passed to Callback.onResult; on
 * failure the exception goes to Callback.onError.
 */
package com.evlarix.storage.task;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.i;

import java.io.ByteArrayInputStream;

/**
 * Runs one download and reports it through Callback.
 */
public class Downloader {

	public void download(i ref, final Callback callback){
		ref.a(Long.MAX_VALUE).addOnSuccessListener(new OnSuccessListener<byte[]>() {
			public void handleBytes(byte[] bytes) {
				DownloadResult result = new DownloadResult();
				result.setData(bytes);
				// A null callback is accepted on success, and the result is then dropped.
				if(callback != null){
					callback.onResult(result);
				}
			}

			@Override
			public void onSuccess(byte[] bytes) {
				handleBytes(bytes);
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception e) {
				callback.onError(e);
			}
		});
	}

	public static class DownloadResult{

		private byte[] data;
		public void setData(byte[] data) {
			this.data = data;
		}
		@SuppressWarnings("unchecked")
		public <T> T getAs(Class<T> type){
			if(type == String.class ){
				if(data != null){
					return type.cast(new String(data));
				}
			} else if(type == ByteArrayInputStream.class) {
                return type.cast(new ByteArrayInputStream(data));
			}

			return null;
		}
	}

	public interface Callback{
		void onResult(DownloadResult result);
        void onError(Exception e);
    }

}
