/*
 * Queues download requests for a service that handles them one at a time on a background worker
 * thread. Callers build an intent carrying an MD5 and a URL. They either start it directly or get
 * it back to deliver themselves. onHandleIntent then dispatches by action, and for the download
 * action hands a non-empty URL and its MD5 to a DownloadWrapper.
 */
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

	private static final String ACTION_DOWNLOAD = "com.ralsadex.action.FOO";
	private static final String ACTION_BAZ = "com.ralsadex.action.BAZ";
	private static final String EXTRA_MD5 = "com.ralsadex.extra.PARAM1";
	private static final String EXTRA_DOWNLOAD_URL = "com.ralsadex.extra.PARAM2";

	/**
	 * IntentService needs a no-argument constructor so the system can create the service; the name
	 * passed labels its worker thread.
	 */
	public DownloadIntentService( ) {
		super( "DownloadIntentService" );
	}

	/**
	 * Sends the request at once through startService; the MD5 and URL travel as string extras and
	 * are read back in onHandleIntent under the same keys.
	 */
	public static void startDownload(Context context, String md5, String downloadUrl ) {
		Intent intent = new Intent( context , DownloadIntentService.class );
		intent.setAction( ACTION_DOWNLOAD );
		intent.putExtra( EXTRA_MD5 , md5 );
		intent.putExtra( EXTRA_DOWNLOAD_URL , downloadUrl );
		context.startService( intent );
	}

	/**
	 * Builds the same intent as startDownload but returns it unsent, so the caller chooses how and
	 * when to deliver it.
	 */
	public static Intent downloadIntent(Context context, String md5, String downloadUrl){
		Intent intent = new Intent(context, DownloadIntentService.class);
		intent.setAction(ACTION_DOWNLOAD);
		intent.putExtra( EXTRA_MD5 , md5 );
		intent.putExtra( EXTRA_DOWNLOAD_URL , downloadUrl );
		return intent;
	}

	/**
	 * Reuses the MD5 and URL extra keys for its two parameters; only the action tells these
	 * intents apart from a download.
	 */
	public static void startActionBaz(Context context, String param1, String param2 ) {
		Intent intent = new Intent( context , DownloadIntentService.class );
		intent.setAction( ACTION_BAZ );
		intent.putExtra( EXTRA_MD5 , param1 );
		intent.putExtra( EXTRA_DOWNLOAD_URL , param2 );
		context.startService( intent );
	}

	@Override
	protected void onHandleIntent( Intent intent ) {
		// A null intent, or one whose action matches neither constant, is ignored.
		if( null != intent ) {
			final String action = intent.getAction( );
			if( ACTION_DOWNLOAD.equals( action ) ) {
				final String md5 = intent.getStringExtra( EXTRA_MD5 );
				final String downloadUrl = intent.getStringExtra( EXTRA_DOWNLOAD_URL );
				handleDownload( md5 , downloadUrl );
			} else if( ACTION_BAZ.equals( action ) ) {
				final String param1 = intent.getStringExtra( EXTRA_MD5 );
				final String param2 = intent.getStringExtra( EXTRA_DOWNLOAD_URL );
				handleActionBaz( param1 , param2 );
			}
		}
	}

	private void handleDownload(String md5, String downloadUrl ) {
        // TextUtils.isEmpty treats null and "" alike, so an intent without a URL extra stops here
        // and never reaches Uri.parse.
        if(!TextUtils.isEmpty(downloadUrl)) {
            DownloadWrapper wrapper = new DownloadWrapper(this);
            // The MD5 is passed even when null, and it is set before the task is added.
            wrapper.setMD5(md5);
            wrapper.onAddDownloadTask(Uri.parse(downloadUrl));
        }
	}

	private void handleActionBaz( String param1 , String param2 ) {
		throw new UnsupportedOperationException( "Not yet implemented" );
	}
}
