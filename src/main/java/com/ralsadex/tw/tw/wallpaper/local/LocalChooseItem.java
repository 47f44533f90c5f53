/*
 * Represents a wallpaper the user picked from an arbitrary content Uri given through setUri.
 * Images come from UriBitmapLoader, which first reads the source's dimensions, decodes it toward
 * the screen size and downscales it if it is still larger. getWallpaperInputStream opens the same
 * Uri directly for callers that need the raw bytes. Both paths read mUri, so they act on whatever
 * Uri was set last.
 */
package com.ralsadex.tw.tw.wallpaper.local;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.android.gallery3d.util.ThreadPool;
import com.ralsadex.hawk.common.BitmapUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.wallpaper.WallpaperItem;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class LocalChooseItem extends WallpaperItem {

	private Uri mUri;
	public LocalChooseItem(TWPath path) {
		super(path);
	}

	@Override
	public ThreadPool.Job<Bitmap> requestImage(int type) {
		// The loader keeps the Uri it is given here, so a later setUri does not change a job
		// already handed out.
		return new UriBitmapLoader(mUri);
	}
	
	public void setUri(Uri uri) {
		mUri = uri;
	}

	public void updateFilePath() {
		// do nothing
	}

	@Override
	public int getState() {
		return 1;
	}

	@Override
	public int getSupportedOperations() {
		int operations = super.getSupportedOperations();
		return operations;
	}

	@Override
	public InputStream getWallpaperInputStream() {
		InputStream in = null;
		try {
			in = TWEnvHelp.getContentResolver().openInputStream(mUri);
		} catch (FileNotFoundException e) {
		}
		return in;
	}
	
	static class UriBitmapLoader implements ThreadPool.Job {
        private Uri uri;

        private UriBitmapLoader(Uri uri) {
            this.uri = uri;
        }

		@Override
		public Object run(ThreadPool.JobContext job) {
			return decodeBitmap(job);
		}
		
		public Bitmap decodeBitmap(ThreadPool.JobContext job) {
			Bitmap result = null;

			// Cancellation is checked before the size probe and again after it, so a cancelled job
			// returns null without opening the stream.
			if (job.isCancelled()) {
	            return result;
	        }

	        // A null size result means the Uri could not be measured, and the job gives up with
	        // null.
	        int[] sizeInfo = BitmapUtils.getBitmapSizeFormUri(TWEnvHelp.getApplicationContext(), uri);
	        if (sizeInfo == null || job.isCancelled()) {
	            return result;
	        }
	        
	        InputStream in = null;
	        
	        try {
	        	in = TWEnvHelp.getContentResolver().openInputStream(uri);
	        	if (in != null) {
	        		
	        		// The decode target is the full screen size.
	        		int width = TWEnvHelp.getScreenInfo().getScreenWidth();
	        		int height = TWEnvHelp.getScreenInfo().getScreenHeight();
	        		
	                Bitmap b = BitmapUtils.decodeBitmapToRequestSize(in, sizeInfo, width,
	                        height);

	                if (b != null) {
	                    // A bitmap still larger than the screen in either dimension is scaled by
	                    // the larger of the two ratios, so it shrinks only until it just covers
	                    // the screen: 3000x4000 on a 1080x1920 screen gives ratios 0.36 and 0.48,
	                    // scale 0.48, result 1440x1920.
	                    if (b.getWidth() > width || b.getHeight() > height) {
	                        float scaleX = width / (float) b.getWidth();
	                        float scaleY = height / (float) b.getHeight();
	                        float scale = Math.max(scaleX, scaleY);

	                        Bitmap t = BitmapUtils.resizeBitmapByScale(b, scale);
	                        // The original is recycled only when resizing produced a distinct
	                        // bitmap, so the bitmap returned is never one that was recycled.
	                        if (t != null && t != b) {
	                            b.recycle();
	                            b = t;
	                        }
	                    }
	                }

	                result = b;
	            }
	        } catch (Exception e) {
	            Log.w("error", "error", e);
	        } finally {
	            Utils.closeSilently(in);
	        }
			return result;
		}
    }
}
