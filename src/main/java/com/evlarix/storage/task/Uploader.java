/*
 * Starts uploads on a reference of type i, from a byte array or a Uri, and only logs the outcome:
 * the Uri from the snapshot's h() on success, the exception text on failure. Byte uploads register
 * this object as both listeners, so its onSuccess and onFailure serve every such upload. Uri
 * uploads use anonymous listeners with a distinct log prefix.
 */
package com.evlarix.storage.task;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.i;
import com.google.firebase.storage.l;

public class Uploader implements OnFailureListener,OnSuccessListener<l.a> {

	private static final String TAG = Uploader.class.getSimpleName();

	public void uploadBytes(i ref,byte[] bytes){
		// The casts choose between the overloads of a, since this matches both listener types.
		ref.a(bytes)
        .a((OnSuccessListener<? super l.a>) this)
        .a((OnFailureListener) this);
	}

	public void uploadUri(i ref, Uri uri){
		ref.a(uri).a(new OnSuccessListener<l.a>() {
			@Override
			public void onSuccess(l.a taskSnapshot) {
				Uri downloadUrl = taskSnapshot.h();
				Log.d(TAG, "onSuccess:uri=="+downloadUrl.toString());
			}
		}).a(new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception e) {
				Log.d(TAG,"onFailure:uri=="+e.toString());
			}
		});
	}

	public void handleSuccess(l.a taskSnapshot) {
		Uri downloadUrl = taskSnapshot.h();
		Log.d(TAG, "onSuccess:" + downloadUrl.toString());
	}

	@Override
    public void onSuccess(l.a taskSnapshot) {
        handleSuccess(taskSnapshot);
    }

	@Override
	public void onFailure(@NonNull Exception e) {
		Log.d(TAG,"onFailure:"+e.toString());
	}
}
