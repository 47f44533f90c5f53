package com.ralsadex.update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralsadex.settings.download.DownloadWrapper;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownloadIntentService extends IntentService {

	private static final String ACTION_FOO = "com.ralsadex.action.FOO";
	private static final String ACTION_BAZ = "com.ralsadex.action.BAZ";
	private static final String EXTRA_PARAM1 = "com.ralsadex.extra.PARAM1";
	private static final String EXTRA_PARAM2 = "com.ralsadex.extra.PARAM2";

	public DownloadIntentService( ) {
		super( "DownloadIntentService" );
	}

	public static void startActionFoo(Context context, String md5, String downloadUrl ) {
		Intent intent = new Intent( context , DownloadIntentService.class );
		intent.setAction( ACTION_FOO );
		intent.putExtra( EXTRA_PARAM1 , md5 );
		intent.putExtra( EXTRA_PARAM2 , downloadUrl );
		context.startService( intent );
	}

	public static Intent getActionFoo(Context context, String md5, String downloadUrl){
		Intent intent = new Intent(context, DownloadIntentService.class);
		intent.setAction(ACTION_FOO);
		intent.putExtra( EXTRA_PARAM1 , md5 );
		intent.putExtra( EXTRA_PARAM2 , downloadUrl );
		return intent;
	}

	public static void startActionBaz(Context context, String param1, String param2 ) {
		Intent intent = new Intent( context , DownloadIntentService.class );
		intent.setAction( ACTION_BAZ );
		intent.putExtra( EXTRA_PARAM1 , param1 );
		intent.putExtra( EXTRA_PARAM2 , param2 );
		context.startService( intent );
	}

	@Override
	protected void onHandleIntent( Intent intent ) {
		if( null != intent ) {
			final String action = intent.getAction( );
			if( ACTION_FOO.equals( action ) ) {
				final String param1 = intent.getStringExtra( EXTRA_PARAM1 );
				final String param2 = intent.getStringExtra( EXTRA_PARAM2 );
				handleActionFoo( param1 , param2 );
			} else if( ACTION_BAZ.equals( action ) ) {
				final String param1 = intent.getStringExtra( EXTRA_PARAM1 );
				final String param2 = intent.getStringExtra( EXTRA_PARAM2 );
				handleActionBaz( param1 , param2 );
			}
		}
	}

	private void handleActionFoo(String md5, String downloadUrl ) {
        if(!TextUtils.isEmpty(downloadUrl)) {
            DownloadWrapper wrapper = new DownloadWrapper(this);
            wrapper.setMD5(md5);
            wrapper.onAddDownloadTask(Uri.parse(downloadUrl));
        }
	}

	private void handleActionBaz( String param1 , String param2 ) {
		throw new UnsupportedOperationException( "Not yet implemented" );
	}
}
