/*
 * Wraps an IconThemeProvider for the launcher: icon and bitmap theming, wallpaper access, theme
 * metrics, and opening the theme store. initialize must run before getInstance returns anything
 * but null, and each call replaces the shared instance. Most methods forward straight to the
 * provider; applyBitmapTheme, getStreamDrawable and getAppType add their own handling around it.
 */
package com.ralsadex.launcherpro.resources;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.graphics.engine.graphics.BitmapTexture;
import com.graphics.engine.util.NdkUtil;
import com.ralsadex.launcher.theme.IconThemeProvider;
import com.ralsadex.launcher.theme.ThemeChangeListener;
import com.ralsadex.hawk.ts.sdk.AppType;
import com.ralsadex.tw.client.ThemeStoreTabActivity;

import java.io.IOException;
import java.io.InputStream;

public class ThemeStoreHelper {

	private static ThemeStoreHelper instance;
	private IconThemeProvider themeEngine;

	private ThemeStoreHelper(IconThemeProvider themeEngine) {
		this.themeEngine = themeEngine;
	}

	/**
	 * Replaces any earlier instance; getInstance returns null until this runs.
	 */
	public static void initialize(IconThemeProvider themeEngine) {
		instance = new ThemeStoreHelper(themeEngine);
	}

	public static ThemeStoreHelper getInstance() {
		return instance;
	}

	public Drawable applyIconTheme(Drawable drawable, ComponentName componentName) {
		return themeEngine.getThemedDrawable(drawable, componentName);
	}

	public Bitmap applyBitmapTheme(Bitmap bitmap) {
		Bitmap originBitmap = bitmap;
		// When icons are kept in native memory and the given bitmap has been recycled, a usable
		// copy is restored from native memory before theming.
		if (NdkUtil.isSaveIconToNdk() && originBitmap.isRecycled()) {
			originBitmap = BitmapTexture.restoreBitmapFromNativeMemory(originBitmap);
		}

		if (originBitmap != null) {
			Bitmap themedBitmap = themeEngine.getThemedBitmap(originBitmap);
			// Only a restored copy is recycled, and only when the provider returned a different
			// bitmap; the caller's bitmap and a result that is the copy itself stay intact.
			if (themedBitmap != originBitmap && originBitmap != bitmap) {
				originBitmap.recycle();
			}
			return themedBitmap;
		}
		// Reached only when restoration gave null; the caller's bitmap is returned as is.
		return bitmap;
	}

	public Drawable getWallpaperDrawable() {
		return themeEngine.getWallpaperDrawable();
	}

    public Bitmap getWallpaperBitmap() {
        return themeEngine.getWallpaperBitmap();
    }

    public boolean isThemeEnabled() {
		return themeEngine.isLoaded();
	}

	public Drawable getDefaultDrawable() {
		return themeEngine.getDefaultIcon();
	}
	public BitmapDrawable getStreamDrawable()
	{
		InputStream is = themeEngine.openWallpaperStream();
		Bitmap bitmap;
		try {
			bitmap =  BitmapFactory.decodeStream(is);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		return drawable;
	}

	/**
	 * Maps the provider's icon name to a small index: dialer 0, MMS 1, contacts 2, camera 3,
	 * settings 4. Any other name gives -1.
	 */
	public int getAppType(ComponentName componentName) {
		String value = themeEngine.resolveIconName(componentName);
		int styleFor = -1;
		if(AppType.DIALER.getValue().equals(value)) {
			styleFor = 0;
		}else if(AppType.MMS.getValue().equals(value)) {
			styleFor = 1;		
		}else if(AppType.CONTACTS.getValue().equals(value)) {
			styleFor = 2;
		}else if(AppType.CAMERA.getValue().equals(value)) {
			styleFor = 3;
		}else if(AppType.SETTING.getValue().equals(value))
		{
			styleFor = 4;
		}
		return styleFor;
	}
	
	public String getAppTypeValue(ComponentName componentName) {
		return themeEngine.resolveIconName(componentName);
	}

	public int getIndexValue(int what) {
		return themeEngine.getStyleFor(what);
	}

	/**
	 * These accessors return provider values whose names differ from their own: column count reads
	 * icon width, row count icon height, icon size padding, label size scale, padding radius, text
	 * color tint, background border and spacing shadow.
	 */
	public int getColumnCount() {
		return themeEngine.getIconWidth();
	}

	public int getRowCount() {
		return themeEngine.getIconHeight();
	}

	public int getIconSize() {
		return themeEngine.getIconPadding();
	}

	public int getLabelSize() {
		return themeEngine.getIconScale();
	}

	public int getPaddingSize() {
		return themeEngine.getIconRadius();
	}

	public int getTextColor() {
		return themeEngine.getIconTint();
	}

	public int getBackgroundColor() {
		return themeEngine.getIconBorder();
	}
	
	public int getSpacing() {
		return  themeEngine.getIconShadow();
	}
	
	public void reloadTheme()
	{
		// Drops the current theme by resetting the provider to an empty theme.
		themeEngine.resetToEmptyTheme();
	}

	/** 开启主题商店
	 */
	public void openThemeStore(Context context) {
		// Without FLAG_ACTIVITY_NEW_TASK, Android needs an Activity context here to start the
		// store.
		Intent intent = new Intent(context, ThemeStoreTabActivity.class);
		context.startActivity(intent);
	}

	/** 开启主题商店
	 * @param fromWitch 从哪个应用开启
	 */
	public void openThemeStoreFrom(Context context, String fromWitch) {
		Intent intent = new Intent(context, ThemeStoreTabActivity.class);
		// The new-task flag lets any context, such as the application, start the store.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("fromWhich", fromWitch);
		context.startActivity(intent);
	}

	/** 用 Action 开启主题商店
	 */
	public void openThemeStoreAction(Context context, String fromWitch) {
		// Resolved by action but limited to this app's package, so only a matching activity inside
		// the app can open; it starts on page 1.
		Intent intent = new Intent();
		intent.setAction("com.ralsadex.tw.sdk.action.THEMESTORE");
		intent.putExtra("startPage", 1);
		intent.putExtra("fromWhich", fromWitch);
		intent.setPackage(context.getPackageName());
		context.startActivity(intent);
	}

	public void setThemeListener(ThemeChangeListener listener){
		themeEngine.setThemeListener(listener);
	}

	public void clearThemeCache(){
		themeEngine.hasWallpaper();
	}
}
