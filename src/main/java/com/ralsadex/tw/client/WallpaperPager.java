/*
 * Shows the online wallpaper list as a page state inside a host activity, backed by the "/NW/all"
 * wallpaper set and reloaded through WallpaperDbHelp. WallpaperShowView reports when loading
 * starts and ends through WallpaperLoadingListener. The page then swaps between the list and an
 * empty view whose text and image show loading, no network, or a refresh prompt. A delayed
 * MSG_NO_WALLPAPER message turns an empty result into that prompt after 7 seconds. Tapping an item
 * opens WallpaperDetailsActivity and records statistics.
 */
package com.ralsadex.tw.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tw.core.base.TActivityState;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.StatisticsApi;
import com.ralsadex.tw.core.common.statistics.StatisticsMethod;
import com.ralsadex.tw.tw.DataCallbacks;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.wallpaper.WallpaperItem;
import com.ralsadex.tw.tw.wallpaper.WallpaperLoadingListener;
import com.ralsadex.tw.tw.wallpaper.WallpaperSet;
import com.ralsadex.tw.tw.wallpaper.WallpaperShowView;
import com.ralsadex.tw.tw.wallpaper.network.WallpaperDbHelp;

public class WallpaperPager extends TActivityState implements View.OnClickListener,
      WallpaperShowView.ClickListener, WallpaperLoadingListener {
   private static final String TAG = "WallpaperPager";
   /**
    * How long to wait, after an empty result while the network is up, before the empty text
    * switches to the refresh prompt.
    */
   private static final long NO_WALLPAPER_DELAY_TIME = 7000;
   private static final int MSG_NO_WALLPAPER = 102;
   private static final String PAGE_NAME = "WallpaperPager";
   private Activity mActivity;
   private View mView;
   private WallpaperShowView mWallpaperShowView;
   private SwipeRefreshLayout mRefreshLayout;
   private RelativeLayout mEmptyView;
   private TextView mEmptyText;
   private ImageView mEmptyImage;
   /**
    * Created at field initialization with the no-arg constructor, so it runs on the looper of the
    * thread that builds this page.
    */
   private Handler mHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         switch (msg.what) {
         case MSG_NO_WALLPAPER:
            mEmptyText.setText(AppResources.string.tw_empty_refresh);
            mEmptyImage
                  .setImageResource(AppResources.DrawableRes.tw_ic_no_wallpaper);
            break;
         }
      }
   };

   @Override
   public void onCreate(Activity activity) {
      mActivity = activity;

      FrameLayout container = new FrameLayout(mActivity);
      // Inflated against a detached FrameLayout so the root's layout params are resolved without
      // attaching it.
      mView = LayoutInflater.from(activity).inflate(
            AppResources.LayoutRes.tw_pager_wallpaper, container, false);
      mRefreshLayout = (SwipeRefreshLayout) mView
            .findViewById(AppResources.IdRes.srl_wallpaper);

      mEmptyView = (RelativeLayout) mView
            .findViewById(AppResources.IdRes.rl_empty);
      mEmptyView.setOnClickListener(this);
      mEmptyText = (TextView) mView.findViewById(AppResources.IdRes.tv_empty);
      mEmptyImage = (ImageView) mView.findViewById(AppResources.IdRes.iv_empty);

      mWallpaperShowView = (WallpaperShowView) mView
            .findViewById(AppResources.IdRes.rv_online_theme);
      // The same set path is passed to the details screen, so it opens the same list.
      WallpaperSet wallpaperSet = TWEnvHelp.getTWDataManager().getWallpaperSet(
            "/NW/all");
      mWallpaperShowView.setWallpaperSet(wallpaperSet);
      mWallpaperShowView.setListener(this);
      mWallpaperShowView.setWallpaperLoadingListener(this);

      mRefreshLayout
            .setColorSchemeResources(AppResources.color.tw_common_blue);
      mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

         @Override
         public void onRefresh() {
            // Pull-to-refresh reloads from WallpaperDbHelp. The spinner stops only when the reload
            // callback fires.
            WallpaperDbHelp.getInstance().reload(
                  new DataCallbacks.LoadCallback() {

                     @Override
                     public void onLoaded() {
                        stopRefreshing();
                     }
                  });
         }
      });
      Log.d(TAG, "onCreate");
   }

   private void stopRefreshing() {
      // Posted through mHandler so the spinner is changed on that handler's thread, whichever
      // thread runs the load callback.
      mHandler.post(new Runnable() {

         @Override
         public void run() {
            SwipeRefreshLayout sr = mRefreshLayout;
            if (sr != null && sr.isRefreshing()) {
               sr.setRefreshing(false);
            }
         }
      });
   }

   private void updateEmptyState() {
      // With an empty list and no network, the network message shows at once and any pending
      // prompt is cancelled. With network, the current text stays and the refresh prompt is
      // scheduled 7 s later. A non-empty list cancels the prompt and shows the list.
      if (mWallpaperShowView.getSize() == 0) {
         mEmptyView.setVisibility(View.VISIBLE);
         mWallpaperShowView.setVisibility(View.GONE);
         boolean available = TWEnvHelp.getNetworkConnectivityManager()
               .getConnectivityState();

         if (!available) {
            mHandler.removeMessages(MSG_NO_WALLPAPER);
            mEmptyText.setText(AppResources.string.tw_toast_network_exception);
            mEmptyImage
                  .setImageResource(AppResources.DrawableRes.tw_ic_no_network);
         } else {
            mHandler.sendEmptyMessageDelayed(MSG_NO_WALLPAPER,
                  NO_WALLPAPER_DELAY_TIME);
         }
      } else {
         mHandler.removeMessages(MSG_NO_WALLPAPER);
         mEmptyView.setVisibility(View.GONE);
         mWallpaperShowView.setVisibility(View.VISIBLE);
      }
   }

   private void showLoadingState() {
      // Loading with an empty list cancels a pending refresh prompt so it cannot overwrite the
      // loading text. When items exist, the list stays visible during the load.
      if (mWallpaperShowView.getSize() == 0) {
         mHandler.removeMessages(MSG_NO_WALLPAPER);
         mWallpaperShowView.setVisibility(View.GONE);
         mEmptyView.setVisibility(View.VISIBLE);
         mEmptyText.setText(AppResources.string.tw_loading_data);
         mEmptyImage
               .setImageResource(AppResources.DrawableRes.tw_ic_loading_data);
      } else {
         mEmptyView.setVisibility(View.GONE);
         mWallpaperShowView.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onResume() {
      Log.d(TAG, "onResume");
      // Loads with false on resume, unlike the empty-view tap, which passes true.
      WallpaperDbHelp.getInstance().load(null, false);
      mWallpaperShowView.resume();
      StatisticsMethod.countOnlineWallpaperPager(mActivity);
      StatisticsApi.onPageStart(mActivity, PAGE_NAME);
   }

   @Override
   public void onPause() {
      Log.d(TAG, "onPause");
      mWallpaperShowView.pause();
      StatisticsApi.onPageEnd(mActivity, PAGE_NAME);
   }

   @Override
   public void onDestroy() {
      Log.d(TAG, "onDestroy");
      // Detaching the listener and dropping the pending message stop any later update of this
      // page's views after destroy.
      mWallpaperShowView.setWallpaperLoadingListener(null);
      mHandler.removeMessages(MSG_NO_WALLPAPER);
   }

   @Override
   public View getView() {
      return mView;
   }

   @Override
   public void onClick(TWPath path, int index) {
      // A null path is ignored.
      if (path != null) {
         Intent intent = new Intent(mActivity, WallpaperDetailsActivity.class);
         intent.putExtra("wallpaper_set_path", "/NW/all");
         intent.putExtra("wallpaper_item_path", path.toString());
         intent.putExtra("wallpaper_item_index", index);
         // is_online_jump is the same extra key that WallpaperClipActivity reads to pick its
         // success statistic.
         intent.putExtra("is_online_jump", true);
         mActivity.startActivity(intent);
         // The item is fetched only to read its author and classification for the two statistics
         // calls.
         WallpaperItem item = (WallpaperItem) TWEnvHelp.getTWDataManager()
               .getTWObject(path);
         String author = item.getAuthor();
         String classification = item.getClassification();
         StatisticsMethod.countOnlineWallpaperClick(mActivity, "wallpaper",
               author, classification);
         StatisticsMethod.countWallpaperBrowser(mActivity, "wallpaper",
               author, classification);
      }
   }

   @Override
   public void onLoadingStarted() {
      showLoadingState();
   }

   @Override
   public void onLoadingFinished(boolean success) {
      updateEmptyState();
   }

   @Override
   public void onClick(View v) {
      // Tapping the empty view retries the load with true as the second argument.
      WallpaperDbHelp.getInstance().load(null, true);
   }

   @Override
   public void onRecycle() {
      // Releases the show view when the host recycles this page.
      mWallpaperShowView.release();
   }
}
