/*
 * Converts ad items from the ads library into RecommendInfo entries with rounded icons, then into
 * SearchInfo entries for search results, and holds a shared static list of the current
 * recommendations. Each conversion wraps the previous object's click behaviour in a new action, so
 * clicking a SearchInfo runs RecommendInfo.DoAction, which runs AppAdsItem.doAction with the
 * "Drawer" source. Helpers pick a random subset, drop entries whose package is installed, and drop
 * entries without a URL when ads are not supported.
 */
package com.ralsadex.launcherpro.recommend;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.search.data.model.SearchInfo;
import com.ralsadex.mibc.recomendads.AdsLauncher;
import com.ralsadex.mibc.recomendads.builder.RecommendViewBuilder;
import com.ralsadex.mibc.recomendads.model.AppAdsItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class RecommendUtil {

	/**
	 * Shared across callers and replaced by reference in setRecommendInfoList, so callers of the
	 * getter see whichever list was set last.
	 */
	private static List<RecommendInfo> recommendInfoList = new ArrayList<RecommendInfo>();

	public static void setRecommendInfoList(List<RecommendInfo> recommendList) {
		// Logs the size of the list being replaced, not of the new one.
		Log.d("RecommendUtil","setRecommendInfoList: "+recommendInfoList.size());
		recommendInfoList = recommendList;
	}

	public static List<RecommendInfo> getRecommendInfoList() {
		Log.d("RecommendUtil","getRecommendInfoList: "+recommendInfoList.size());
		return recommendInfoList;
	}

	public static List<RecommendInfo> AdsItemToRecommendInfo(List<AppAdsItem> items,final Context context) {
		List<RecommendInfo> tempInfos = new ArrayList<RecommendInfo>();
		for(final AppAdsItem appAdsItem :items){
			
			RecommendInfo recommendInfo = new RecommendInfo();
			recommendInfo.adId = appAdsItem.adId;
			recommendInfo.adIcon = appAdsItem.adIcon;
			recommendInfo.adName = appAdsItem.adName;
			recommendInfo.adType = appAdsItem.adType;
			recommendInfo.adUrl = appAdsItem.adUrl;
			recommendInfo.adTime = appAdsItem.adTime;
			recommendInfo.mPackageName = appAdsItem.mPackageName;
			// The icon is loaded and rounded during conversion, once per item.
			recommendInfo.icon = getIconBitmap(context,recommendInfo.adIcon);
			// The action captures the context and the source item, so a click runs the ad's own
			// action tagged with the "Drawer" source.
			recommendInfo.action = new SearchInfo.IAction() {
				
				@Override
				public void action() {
					appAdsItem.doAction(context, "Drawer");
				}
			};
			tempInfos.add(recommendInfo);
		}
		
		return tempInfos;
	}

	private static Bitmap getIconBitmap(Context context,String url) {
		// The corner radius comes from a dimension resource, already converted to pixels.
		int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.recommend_image_radius);
		Bitmap iconBitmap = RecommendViewBuilder.getInstance().loadBitmap(context,url);
		return bitmapRound(iconBitmap,cornerRadius);
	}
	
	private static Bitmap bitmapRound(Bitmap bitmap, float cornerRadius){
		// ARGB_4444 keeps an alpha channel so the cut-off corners can stay transparent, at four
		// bits per channel.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        // The opaque rounded rectangle just drawn is the mask; with SRC_IN, the bitmap drawn next
        // keeps only the pixels inside it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
	}

	public static List<SearchInfo> RecommendInfoToSearchInfo(List<RecommendInfo> items) {
		List<SearchInfo> tempInfos = new ArrayList<SearchInfo>();
		for(final RecommendInfo appAdsItem :items){
			
			SearchInfo recommendInfo = new SearchInfo();
			recommendInfo.id = appAdsItem.adId;
			recommendInfo.icon = appAdsItem.adIcon;
			recommendInfo.name = appAdsItem.adName;
			recommendInfo.type = appAdsItem.adType;
			recommendInfo.url = appAdsItem.adUrl;
			recommendInfo.time = appAdsItem.adTime;
			recommendInfo.packageName = appAdsItem.mPackageName;
			// The action delegates to the RecommendInfo, so it runs whatever action that object
			// holds at click time.
			recommendInfo.action = new SearchInfo.IAction() {
				
				@Override
				public void action() {
					appAdsItem.DoAction();
				}
			};
			tempInfos.add(recommendInfo);
		}
		
		return tempInfos;
	}
	
	/**
	 * Returns count randomly chosen entries and removes them from the given list itself. A list of
	 * 5 with count 3 leaves 2 entries in the input and returns 3 new ones. With count 6 the same
	 * list comes back untouched, and a count of 0 or less returns an empty list.
	 */
	public static List<RecommendInfo> getRandomInfo(List<RecommendInfo> list, int count) {
		List<RecommendInfo> tempList = list;
		if(count <= tempList.size()){
		    List<RecommendInfo> resultList = new ArrayList<RecommendInfo>();
		    Random random = new Random();
			for (int i = 0; i < count; i++) {

				// Each pick shrinks the list, so the nextInt bound shrinks with it and no entry is
				// picked twice.
				resultList.add(tempList.remove(random.nextInt(tempList.size())));
				
			}
			tempList = resultList;
		}
		return tempList;
	}

    /** 已安装的应用过滤 */
    public static ArrayList<RecommendInfo> installAppFilter(Context context,List<RecommendInfo> listData){
    	// Filtering works on a copy, so the caller's list is left as it was.
    	ArrayList<RecommendInfo> result = new ArrayList<RecommendInfo>();
    	result.addAll(listData);
        if (result != null && !result.isEmpty()) {
            Iterator<RecommendInfo> iterator = result.iterator();
            while (iterator.hasNext()) {
                if(isAppInstalled(context,iterator.next().mPackageName)){
                	iterator.remove();
                }
            }
        }      
        return result;
    }
    
    /**
     * Treats a package as installed when the package manager returns info for it. An unknown name
     * throws NameNotFoundException, which is logged and yields false.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo result = null;
        synchronized (context.getClass()) {
            try {
                result = pm.getApplicationInfo(uri, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (result != null) {
                return true;
            }
            return false;
        }
    }
  
    /**
     * When ads are not supported, keeps only entries with a non-empty adUrl in a new list;
     * otherwise it returns the given list itself.
     */
    public static List<RecommendInfo> filterRecommendData(Context context, List<RecommendInfo> items) {
		if (!AdsLauncher.isAdSupported(context)) {
			List<RecommendInfo> tempInfos = new ArrayList<RecommendInfo>();
	
			for (RecommendInfo info : items) {
				if (info.adUrl != null && !info.adUrl.isEmpty()) {
					tempInfos.add(info);
				}
			}
			return tempInfos;
		}
		return items;
	}

}
