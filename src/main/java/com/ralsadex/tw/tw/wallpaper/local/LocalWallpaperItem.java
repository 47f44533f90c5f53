/*
 * Wraps one row of the wallpaper content provider: file path, id, author, type and tag. It is
 * built either from an id, running its own query, or from a cursor already on the row, and
 * updateContent refreshes a cached instance from a newer row. The file path decides where image
 * data comes from: the system default wallpaper, an asset of the configured launcher package when
 * prefixed with "assets/", an entry inside a zip archive when the tag is 1, or a plain file
 * otherwise. getWallpaperInputStream and WallpaperBitmapTask test these cases in the same order.
 */
package com.ralsadex.tw.tw.wallpaper.local;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.gallery3d.util.ThreadPool;
import com.android.gallery3d.util.UpdateHelper;
import com.ralsadex.hawk.common.BitmapUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.common.WallpaperUtils;
import com.ralsadex.hawk.contract.WallpaperContract;
import com.ralsadex.hawk.ts.config.ProjectConfig;
import com.ralsadex.tw.client.util.LiveWallpaperHelper;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.WallpaperSizeUtil;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.wallpaper.WallpaperItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class LocalWallpaperItem extends WallpaperItem {
	private String mFilePath;
	private String mWallpaperId;
	private String mAuthor;
	private String mClassification;
	/**
	 * A tag of 1 makes the file path be read as a zip archive whose default-background entry holds
	 * the image.
	 */
	private int mTag;
	public LocalWallpaperItem(TWPath path, String wallpaperId) {
		super(path);
		this.mWallpaperId = wallpaperId;

		String selection = "wallpaper_id=?";
		String[] selectionArgs = new String [] {String.valueOf(wallpaperId)};
			
		// Only the first matching row is read, and the id must match a row for the column reads to
		// succeed.
		Cursor cursor = TWEnvHelp.getContentResolver().query(WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext()),
				null, selection, selectionArgs, null);
		cursor.moveToNext();
		mFilePath = cursor.getString(cursor.getColumnIndex("filePath"));
		mAuthor = cursor.getString(cursor.getColumnIndex("author"));

		mClassification = cursor.getString(cursor.getColumnIndex("type"));
		mTag = cursor.getInt(cursor.getColumnIndex("tag"));
		cursor.close();
	}

	@Override
	public String getFilePath() {
		return mFilePath;
	}

	@Override
	public InputStream getWallpaperInputStream() {
		InputStream in = null;
		if (!TextUtils.isEmpty(mFilePath)) {
            // The system default test comes first, so it wins over the asset, zip and file cases.
            if (Utils.isSystemDefaultWallpaper(mFilePath)) {
				in = Utils.getSystemDefaultWallpaper(TWEnvHelp.getApplicationContext());
			} else if (mFilePath.startsWith("assets/")) {
				Context launcherContext = Utils.loadContext(TWEnvHelp.getApplicationContext(), TWEnvHelp.getConfigLauncherPackageName(TWEnvHelp.getApplicationContext()));
				if(launcherContext!=null) {
					AssetManager am = launcherContext.getAssets();
					try{
						 in = am.open(mFilePath.substring(7, mFilePath.length()));
					} catch(IOException e) {
					}
				}
			} else if (mTag == 1) {
                in = BitmapUtils.getInputStreamFromZip(mFilePath, LiveWallpaperHelper.DEFAULT_BACKGROUND_PATH);
            } else {
				// A missing file, like any failed open above, gives null rather than an exception.
				File file = new File(mFilePath);
				if (file.exists()) {
					try {
						in = new FileInputStream(file);
					} catch (FileNotFoundException e) {
					}
				}
			}
		}
		return in;
	}

    public LocalWallpaperItem(TWPath path, Cursor cursor) {
        super(path);
        this.mFilePath = cursor.getString(cursor.getColumnIndex("filePath"));
        this.mWallpaperId = cursor.getString(cursor.getColumnIndex("wallpaper_id"));
        this.mAuthor = cursor.getString(cursor.getColumnIndex("author"));
        this.mClassification = cursor.getString(cursor.getColumnIndex("type"));
        this.mTag = cursor.getInt(cursor.getColumnIndex("tag"));
    }

    // This updates the item's content, and modifies mDataVersion
    // if there is any change.
    public void updateContent(Cursor cursor) {
        // Each update call returns the new value and notes whether it differed from the old one; a
        // fresh updater per call means only this row's differences decide the version bump.
        UpdateHelper updater = new UpdateHelper();
        mFilePath = updater.update(mFilePath, cursor.getString(cursor.getColumnIndex("filePath")));
        mWallpaperId = updater.update(mWallpaperId, cursor.getString(cursor.getColumnIndex("wallpaper_id")));
        mAuthor = updater.update(mAuthor, cursor.getString(cursor.getColumnIndex("author")));
        mClassification = updater.update(mClassification, cursor.getString(cursor.getColumnIndex("type")));
        mTag = updater.update(mTag, cursor.getInt(cursor.getColumnIndex("tag")));
        if (updater.isUpdated()) mDataVersion = nextVersionNumber();
    }

    @Override
	public ThreadPool.Job<Bitmap> requestImage(int type) {
		return new WallpaperBitmapTask(mFilePath, type, mTag);
	}
	
	public static class WallpaperBitmapTask implements ThreadPool.Job {
		private String filePath;
		private int scaleMode;
		private int tag;

		public WallpaperBitmapTask(String filePath, int scaleMode, int tag) {
			this.filePath = filePath;
			this.scaleMode = scaleMode;
			this.tag = tag;
		}

		@Override
		public Object run(ThreadPool.JobContext job) {
			return decodeBitmap(job);
		}
		
		public Bitmap decodeBitmap(ThreadPool.JobContext job) {
			Bitmap result = null;

			float fw = WallpaperSizeUtil.getWallpaperWidth();
			
			int w = 0;
			int h = 0;
			// scale mode 1: center crop to the wallpaper size
			if (scaleMode == 1) {
				w = (int) fw;
				h = (int) WallpaperSizeUtil.getWallpaperHeight(fw);
			} else {
				// Other modes size to the screen height and a width derived from it by the
				// wallpaper rate, e.g. a 1920-pixel height at rate 2 gives 3840x1920.
				w = (int) (TWEnvHelp.getScreenInfo().getScreenHeight()*WallpaperSizeUtil.getRate());
				h = TWEnvHelp.getScreenInfo().getScreenHeight();
			}
			
			// Cancellation is checked only once, before any decoding starts.
			if (job.isCancelled()) {
				return result;
			}
			
			Bitmap bitmap = null;
			// The system default is opened twice: the first stream only supplies its dimensions
			// and is closed, then a new stream is decoded; a failure or a non-positive size leaves
			// the bitmap null.
			if (Utils.isSystemDefaultWallpaper(this.filePath)) {
				InputStream input = Utils.getSystemDefaultWallpaper(TWEnvHelp.getApplicationContext());
				int[] border = null;
				try{
					border = WallpaperUtils.getWallpaperSize(input);
				} catch (Throwable e) {
					border = null;
				} finally {
					Utils.closeSilently(input);
				}
				if (border != null && border[0] > 0 && border[1] > 0) {
					input = Utils.getSystemDefaultWallpaper(TWEnvHelp.getApplicationContext());
					try{
						bitmap = BitmapUtils.decodeBitmapToRequestSize(input, border, w, h);
					} catch (Throwable e) {
						bitmap = null;
					} finally {
						Utils.closeSilently(input);
					}
				}
			} else if (this.filePath.startsWith("assets/")) {
				Context launcherContext = Utils.loadContext(TWEnvHelp.getApplicationContext(), TWEnvHelp.getConfigLauncherPackageName(TWEnvHelp.getApplicationContext()));
				if(launcherContext!=null) {
					bitmap = BitmapUtils.decodeAssets(launcherContext, this.filePath.substring(7, this.filePath.length()),w,h);
				}
			} else if (tag == 1) {
                // The zip entry is decoded with no target size; the downscale below brings it
                // toward w x h.
                bitmap = BitmapUtils.getBitmapFromZip(filePath, LiveWallpaperHelper.DEFAULT_BACKGROUND_PATH);
            } else {
				bitmap = BitmapUtils.decodeFile(this.filePath, w, h);
			}
			
			if (bitmap != null) {
				// Only an oversized bitmap is changed: mode 1 crops to exactly w x h around the
				// centre, other modes scale by the larger ratio so the result still covers the
				// target, e.g. 4000x3000 toward 3840x1920 gives ratios 0.96 and 0.64, scale 0.96,
				// result 3840x2880.
				if (bitmap.getWidth() > w || bitmap.getHeight() > h) {

					if (scaleMode == 1) {
						bitmap = BitmapUtils.resizeAndCropCenter(bitmap, w, h);
					} else {
						float scaleX = w / (float) bitmap.getWidth();
						float scaleY = h / (float) bitmap.getHeight();
						float scale = Math.max(scaleX, scaleY);

						Bitmap t = BitmapUtils.resizeBitmapByScale(bitmap,
								scale);
						if (t != null && t != bitmap) {
							bitmap.recycle();
							bitmap = t;
						}
					}
				}
				result = bitmap;
			}
			return result;
		}
	}
	
	@Override
	public int getState() {
		return 1;
	}

	@Override
	public int getTag() {
	    return mTag;
	}

	@Override
	public File getShareFile() {
		// A path that names no existing file gives null.
		File file = null;
		if(!TextUtils.isEmpty(mFilePath)) {
			file = new File(mFilePath);
			if (file != null && !file.exists()) {
				file = null;
			}
		}
		return file;
	}

	@Override
    public void delete() {
        // The file is deleted first, then every provider row with this wallpaper_id; the row is
        // removed whatever the file deletion returned.
        File file = new File(mFilePath);
        file.delete();
        String where = "wallpaper_id=?";
        String[] selectArgs = new String [] {String.valueOf(mWallpaperId)};
        TWEnvHelp.getContentResolver().delete(WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext()), where, selectArgs);
    }
	
	@Override
	public String getAuthor() {
        return mAuthor;
    }

    @Override
    public String getClassification() {
        return mClassification;
    }
    
    @Override
    public int getSupportedOperations() {
    	// Bit 1 (sharing) is set only when the project allows sharing and the path is neither an
    	// asset path nor the system default wallpaper; an empty path passes the asset test.
    	int operations = 0;
    	if (ProjectConfig.isAllowShareOp() 
				&& (TextUtils.isEmpty(mFilePath) || !mFilePath.startsWith("assets/"))
				&& (!Utils.isSystemDefaultWallpaper(mFilePath))) {
			// sharing allowed
			operations |= 1;
		}
		return operations;
	}
}
