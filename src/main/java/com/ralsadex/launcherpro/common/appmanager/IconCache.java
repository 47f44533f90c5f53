package com.ralsadex.launcherpro.common.appmanager;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.graphics.engine.graphics.BitmapTexture;
import com.graphics.engine.util.NdkUtil;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.util.BitmapUtil2;
import com.ralsadex.launcherpro.common.util.DeviceConfig;
import com.ralsadex.launcherpro.common.util.DisplayUtils;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;

/**
 * 所有用于展示的Icon的缓存都使用这个类来管理
 *
 */
public class IconCache {

	static class CacheEntry {
		public Bitmap bitmap;

		@Override
		public String toString() {
			return "CacheEntry(icon=" + bitmap + ")";
		}
	}

	/**
	 * This is only the initial capacity; entries stay until they are removed or cleared.
	 */
	private static final int 				CACHE_SIZE = 50;		// 缓存的初始容量

	private static volatile IconCache		instance = null;		// 本类实例

	private PackageManager 					packageManager;			// 用于获取APP信息的
	private Bitmap 							defaultBitmap;			// 默认的Icon

	private HashMap<String, CacheEntry> 	cache = new HashMap<String, CacheEntry>(CACHE_SIZE);
	private int 							iconDensity;
	private Context 						context;

	public static IconCache getInstance() {
		if (instance == null) {
			synchronized (IconCache.class) {
				if (instance == null) {
					instance = new IconCache(LauncherApplication.getInstance());
				}
			}
		}
		return instance;
	}

	/**
	 * 构造函数
	 * @param context 上下文
	 */
	private IconCache(Context context) {
		try {
			Assert.assertNotNull(context);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		this.context = context;
		packageManager = context.getPackageManager();
		iconDensity = DisplayUtils.getIconDensity(context);
		defaultBitmap = createDefaultBitmap();
	}

	/**
	 * 获得默认的Icon，其格式为Drawable
	 * @return Drawable for default icon
	 */
	private Drawable getDefaultIcon() {
		// Passing the default id makes loadDrawable skip its own fallback, so this cannot recurse.
		// A null result falls back to the package manager's default activity icon.
		Drawable icon = loadDrawable(Resources.getSystem(), android.R.mipmap.sym_def_app_icon);
		if (icon == null) {
			icon = packageManager.getDefaultActivityIcon();
		}
		return icon;
	}

	/**
	 * 获取Drawable, 如果获取不到，返回默认的Icon的Drawable
	 * @param resources APP所定义的resource
	 * @param id drawable的id
	 * @return the drawable
	 */
	private Drawable loadDrawable(Resources resources, int id) {
		Drawable icon = null;
		if (DeviceConfig.SUPPORTS_ICON_DENSITY) {
			try {
				icon = resources.getDrawableForDensity(id, iconDensity);
			} catch (Resources.NotFoundException e) {
			}
		} else {
			try {
				icon = resources.getDrawable(id);
			} catch (Resources.NotFoundException e) {
			}
		}
		// Missing resources fall back to the default icon, so null is returned only when the
		// default icon itself is missing.
		if (icon == null) {
				// 如果要获取的图像不是默认的，则返回系统默认的Icon
			if (id != android.R.mipmap.sym_def_app_icon) {
				icon = getDefaultIcon();
			}
		}
		return icon;
	}

	/**
	 * 返回系统默认的Icon的Bitmap
	 * @return default bitmap
	 */
	private Bitmap createDefaultBitmap() {
		Drawable icon = getDefaultIcon();
		// Intrinsic size is -1 for drawables without one, and createBitmap rejects non-positive
		// sizes, hence the floor of 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1), Math.max(icon.getIntrinsicHeight(), 1),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		icon.draw(canvas);
		// Detaches the canvas so it holds no reference to the bitmap.
		canvas.setBitmap(null);
		return bitmap;
	}

	/**
	 * 删除系统保存的图标信息
	 * @param name 缓存key信息
	 *
	 */
	public void removeIcon(ComponentName name) {
		if (name != null) {
			removeIconByKey(name.toString());
		}
	}
	/**
	 * 删除系统缓存的信息，
	 * @param key 缓存key信息
	 */
	public void removeIconByKey(String key) {
		if (key != null) {
			synchronized(cache) {
				removeIconLocked(key);
			}
		}
	}


	/**
	 * The caller must hold the cache lock. The native copy is released, and the key is removed
	 * even when it had no entry. The bitmap is not recycled: views keep drawing it until they
	 * take the new icon.
	 */
	private void removeIconLocked(String key) {
		CacheEntry cacheEntry = cache.get(key);
		if (cacheEntry != null) {
			if (cacheEntry.bitmap != null) {
				if (NdkUtil.isSaveIconToNdk()) {
					BitmapTexture.releaseBitmapNativeMemory(cacheEntry.bitmap);
				}
				cacheEntry.bitmap = null;
			}
		}

		// 释放资源之后，将其引用删除
		cache.remove(key);
	}

	/**
	 * 删除系统缓存里面的所有信息，用于清理缓存. As in removeIconLocked, the bitmaps are not
	 * recycled: views keep drawing them until they take the new icons.
	 */
	public void clear() {
		synchronized(cache) {
			for (Map.Entry<String, CacheEntry> entry : cache.entrySet()) {
				CacheEntry cacheEntry = entry.getValue();
				if (cacheEntry.bitmap != null)
				{
					if (NdkUtil.isSaveIconToNdk())
					{
						BitmapTexture.releaseBitmapNativeMemory(cacheEntry.bitmap);
					}
				}
				cacheEntry.bitmap = null;
			}
			// delete references to these cache entries
			cache.clear();
		}
	}

	/**
	 * 是否存在此key的缓存
	 * @param key 缓存的key
	 * @return true or false
	 */
	public boolean hasIcon(String key) {
		synchronized(cache) {
			return cache.containsKey(key);
		}
	}

	/**
	 * 从ComponentName与ResolveInfo中获取图像源，如果要获取的图像信息已经存在缓存，则使用缓存图像
	 * 以ComponentName作为key，保存在内存中
	 * @param name 要获取图像的name
	 * @param info 要获取图像的 resolve信息
	 * @return 获取到的图像对应的Bitmap
	 */
	public Bitmap getIcon(ComponentName name, ResolveInfo info) {
		synchronized(cache) {
			if (info == null || name == null) {
                return null;
            }
			// The key is ComponentName.toString(). Once an icon is cached, later calls ignore
			// info, so a changed icon needs refreshIcon.
			CacheEntry cacheEntry = loadIconEntry(name, info);
			return cacheEntry.bitmap;
		}
	}

	/**
	 * 从内存和本地获取图像数据，之后返回对应的Bitmap数据
	 * @param uri 缓存图像的uri
	 * @return the bitmap of icon
	 */
	public Bitmap getCachedIcon(String uri) {
		synchronized(cache) {
			// An empty key returns null before any file lookup.
			if (TextUtils.isEmpty(uri)) {
                return null;
            }

			CacheEntry cacheEntry = loadIconFromFile(uri);
			if (cacheEntry == null) {
                return null;
            }
			return cacheEntry.bitmap;
		}
	}

	/**
	 * 移除缓存后重新加载组件的图标
	 * @param name ComponentName
	 * @param info ResolveInfo
	 * @return the refreshed icon
	 */
	public Bitmap refreshIcon(ComponentName name, ResolveInfo info) {
		synchronized(cache) {
			if (info == null || name == null) {
                return null;
            }
			// 移除缓存
			removeIconLocked(name.toString());
			CacheEntry cacheEntry = loadIconEntry(name, info);
			return cacheEntry.bitmap;
		}
	}

	/**
	 * 根据uri刷新icon
	 * @param uri 链接
	 * @return Bitmap
	 */
	public Bitmap refreshIconByKey(String uri) {
		synchronized(cache) {
			if (TextUtils.isEmpty(uri)) {
                return null;
            }
			// 移除缓存
			removeIconLocked(uri);
			CacheEntry cacheEntry = loadIconFromFile(uri);
			if (cacheEntry == null) {
                return null;
            }
			return cacheEntry.bitmap;
		}
	}

	/**
	 * 某个单项图标的信息缓存
	 * @param name 组件
	 * @param info resolveinfo
	 * @return 缓存信息
	 */
	private CacheEntry loadIconEntry(ComponentName name, ResolveInfo info) {
		String key = name.toString();
		CacheEntry cacheEntry = cache.get(key);
		if (cacheEntry == null) {
			cacheEntry = new CacheEntry();
			// 将icon转换为bitmap
			cacheEntry.bitmap = BitmapUtil2.createIconBitmap(resolveDrawable(info), context);
			// save the bitmap to the cache
			cache.put(key, cacheEntry);
		}
		return cacheEntry;
	}

	/**
	 * 从本地加载图标文件
	 * @param key 缓存的key
	 * @return cache entry
	 */
	private CacheEntry loadIconFromFile(String key) {
		CacheEntry cacheEntry = cache.get(key);
		// The key doubles as the file path.
		File file = new File(key);
	    // A cached entry is returned even if the file is gone. A missing file or a failed decode
	    // caches nothing, so the next call tries again.
	    if (cacheEntry == null && file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(key);
	    	 if (bitmap != null) {
	    		cacheEntry = new CacheEntry();
	    		cacheEntry.bitmap = BitmapUtil2.createIconBitmap(bitmap, context);
	    		if (NdkUtil.isSaveIconToNdk() && cacheEntry.bitmap != null) {
					// When the native save succeeds, the Java bitmap is recycled but still stored.
					// Callers can therefore get a recycled Bitmap whose pixels live only in native
					// memory.
					if (BitmapTexture.saveBitmapToNativeMemory(cacheEntry.bitmap, false)) {
						cacheEntry.bitmap.recycle();
					}
				}
	    		cache.put(key, cacheEntry);
	    	}
		}
		return cacheEntry;
	}

	/**
	 * 获取默认的Bitmap
	 * @return bitmap
	 */
	public Bitmap getDefaultBitmap() {
		return defaultBitmap;
	}

	/**
	 * 从ResolveInfo中获取Drawable
	 * @param info
	 * @return drawable
	 */
	private Drawable resolveDrawable(ResolveInfo info) {
		return loadActivityIcon(info.activityInfo);
	}

	/**
	 * 从ActivityInfo中获取Drawable，其包含组件的信息ComponentName
	 * @param info activityinfo
	 * @return drawable
	 */
	private Drawable loadActivityIcon(ActivityInfo info) {
		// 1.如果可以获取所在类所在APP的Resources,则可以获取到组件对应的Icon
		Resources resources = null;
		try {
			resources = packageManager.getResourcesForApplication(info.applicationInfo);
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		if (resources != null) {
			int id = info.getIconResource();
			// An id of 0 means the activity has no icon resource and falls through to the default
			// icon. Only icons loaded from the app's resources get the theme applied.
			if (id != 0) {
				Drawable icon = loadDrawable(resources, id);
				return ThemeStoreHelper.getInstance()
					.applyIconTheme(icon, new ComponentName(info.packageName, info.name));
			}
		}
		// 2.否则返回系统默认的Icon
		return getDefaultIcon();
	}
}
