/*
 * Lets the user position an image inside a clip frame and applies the clipped region as the
 * wallpaper. onCreate reads the image URI from the intent, decodes it on a background
 * HandlerThread and gives the bitmap to ClipImageLayout on the main thread. The radio group
 * switches between a full-screen portrait frame and a shorter landscape frame. On done,
 * ProjectConfig picks one of two paths: set the clipped bitmap directly through WallpaperUtils, or
 * save it as a JPEG and request the switch through content URI notifications, then wait for a
 * result notification or a 20-second timeout. mBlockTouch and mBlockKey act as a busy flag that
 * swallows input until a path reports back.
 */
package com.ralsadex.tw.client;

import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.ralsadex.hawk.common.UserUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.common.WallpaperUtils;
import com.ralsadex.hawk.contract.WallpaperSwitchRequestContract;
import com.ralsadex.hawk.contract.WallpaperSwitchResultContract;
import com.ralsadex.hawk.ts.config.ProjectConfig;
import com.ralsadex.tw.client.views.dialog.BaseDialog;
import com.ralsadex.tw.client.views.dialog.LoadingDialogBuilder;
import com.ralsadex.tw.client.views.dialog.ToastDialog;
import com.ralsadex.tw.client.views.wallpaper.ClipImageLayout;
import com.ralsadex.tw.core.base.FullBaseActivity;
import com.ralsadex.tw.core.base.ScreenInfo;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.StatisticsApi;
import com.ralsadex.tw.core.common.WallpaperImageLoader;
import com.ralsadex.tw.core.common.statistics.StatisticsMethod;
import com.ralsadex.tw.tw.theme.local.LocalTDBHelp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import junit.framework.Assert;

public class WallpaperClipActivity extends FullBaseActivity implements
      View.OnClickListener {
   public static final String ACTION_CROP = "com.ralsadex.hawk.ts.CROP";
   /**
    * Intent extra read in loadIntentImage. When it is absent the orientation is 0, and that value
    * is passed unchanged to the image loader and the layout.
    */
   public static final String EXTRA_CLIP_ORIENTATION = "clip_orientation";
   /**
    * What codes for mMainHandler. MSG_TIMEOUT fires when no switch result arrives in time, and
    * MSG_SHOW_LOADING shows the dialog after a delay.
    */
   private static final int MSG_TIMEOUT = 1;
   private static final int MSG_SHOW_LOADING = 2;
   /**
    * Delay before the loading dialog appears on the direct path, so a set that finishes within 200
    * ms never shows a dialog. The result runnable cancels the pending message.
    */
   private static final int LOADING_DELAY_MS = 200;
   /**
    * Clip frame modes kept in mOrientation. They are local codes, separate from the orientation
    * extra that is passed to the image loader.
    */
   private static final int ORIENTATION_VERTICAL = 100;
   private static final int ORIENTATION_HORIZONTAL = 101;
   private HandlerThread mThread;
   /**
    * Runs decoding, clipping, compression and file writes off the main thread. Its looper is quit
    * in onDestroy.
    */
   private Handler mWorkerHandler;
   /**
    * Bound to the main looper because it is created in onCreate. UI updates, timeouts and observer
    * callbacks all go through it.
    */
   private Handler mMainHandler;
   /**
    * Non-null only while waiting for a switch result. onChange checks it so that notifications
    * arriving after unregistering are ignored.
    */
   private ContentObserver mWallpaperObserver;
   private ClipImageLayout mClipImageLayout;
   private RadioGroup mOrientationGroup;
   private ImageView mCancelButton;
   private ImageView mResetButton;
   private ImageView mDoneButton;
   private BaseDialog mLoadingDialog;
   /**
    * Last clipped bitmap, written on the worker thread by both apply paths.
    */
   private Bitmap mClipBitmap;
   /**
    * Set together with mBlockKey while an apply is in flight, and cleared together when the result
    * is shown. While it is set, dispatchTouchEvent and dispatchKeyEvent swallow input.
    */
   private boolean mBlockTouch;
   private boolean mBlockKey;
   private int mPortraitMarginLeft;
   private int mPortraitMarginTop;
   private int mPortraitMarginRight;
   private int mPortraitMarginBottom;
   private int mLandscapeMarginLeft;
   private int mLandscapeMarginTop;
   private int mLandscapeMarginRight;
   private int mLandscapeMarginBottom;
   /**
    * Taken from the is_online_jump extra. It only selects which success statistic is counted.
    */
   private boolean mOnlineJump;
   private int mOrientation = ORIENTATION_VERTICAL;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentLayout(AppResources.LayoutRes.tw_content_wallpaper_clip);

      // Margins must exist before initPanels applies the portrait frame. Listeners need the views
      // found by initPanels, and loadIntentImage needs the worker handler from initHandlers.
      initScreenMetrics();
      initPanels();
      bindListeners();
      initHandlers();
      loadIntentImage();
   }

   private void initPanels() {
      mClipImageLayout = ((ClipImageLayout) findViewById(AppResources.IdRes.clip_view));

      applyClipFrame(ORIENTATION_VERTICAL);

      mOrientationGroup = ((RadioGroup) findViewById(AppResources.IdRes.tw_radio_group));
      // keep the orientation buttons above the navigation bar
      int bottomSpace = TWEnvHelp.getScreenInfo().getNavigationBarHeight()
            + this.getResources().getDimensionPixelOffset(
                  AppResources.dimen.tw_wallpaper_clip_radio_margin_bottom);
      int topSpace = getResources()
            .getDimensionPixelOffset(
                  AppResources.dimen.tw_wallpaper_clip_radio_padding_top);
      mOrientationGroup.setPadding(0, topSpace, 0, bottomSpace);

      mCancelButton = ((ImageView) findViewById(AppResources.IdRes.clip_cancel));
      mResetButton = ((ImageView) findViewById(AppResources.IdRes.clip_reset));
      mDoneButton = ((ImageView) findViewById(AppResources.IdRes.clip_done));

      Utils.setTintIcon(mCancelButton, this.getResources(),
            AppResources.DrawableRes.tw_ic_cancel,
            AppResources.color.tw_clickable_title_btn_white);
      Utils.setTintIcon(mResetButton, this.getResources(),
            AppResources.DrawableRes.tw_ic_reset,
            AppResources.color.tw_clickable_title_btn_white);
      Utils.setTintIcon(mDoneButton, this.getResources(),
            AppResources.DrawableRes.tw_ic_done,
            AppResources.color.tw_clickable_title_btn_white);
   }

   private void initScreenMetrics() {
      ScreenInfo screenInfo = TWEnvHelp.getScreenInfo();
      int screenHeight = screenInfo.getScreenHeight();
      int screenWidth = screenInfo.getScreenWidth();

      // The portrait frame has zero margins, so it spans the whole clip view.
      mPortraitMarginLeft = 0;
      mPortraitMarginRight = 0;
      mPortraitMarginTop = 0;
      mPortraitMarginBottom = 0;

      mLandscapeMarginLeft = 0;
      mLandscapeMarginRight = 0;
      mLandscapeMarginTop = Utils.dp2Px(WallpaperClipActivity.this, 109.0F);
      // The landscape frame is full width with a 9:8 width-to-height ratio. For example, on a
      // 1080x1920 screen with 109 dp = 327 px at 3x density, clipHeight is 1080 / 1.125 = 960 and
      // the bottom margin is 1920 - 327 - 960 = 633.
      int clipHeight = (int) ((screenWidth - mLandscapeMarginLeft * 2) / 1.125);
      mLandscapeMarginBottom = screenHeight - mLandscapeMarginTop - clipHeight;
   }

   private void bindListeners() {
      mCancelButton.setOnClickListener(this);
      mResetButton.setOnClickListener(this);
      mDoneButton.setOnClickListener(this);
      mOrientationGroup
            .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
               public void onCheckedChanged(RadioGroup group, int checkedId) {
                  if (checkedId == AppResources.IdRes.tw_radio_horizontal) {
                     // Margins are reapplied only when the mode actually changes. Unknown ids are
                     // ignored.
                     if (mOrientation != ORIENTATION_HORIZONTAL) {
                        applyClipFrame(ORIENTATION_HORIZONTAL);
                        mOrientation = ORIENTATION_HORIZONTAL;
                     }
                  } else if (checkedId == AppResources.IdRes.tw_radio_vertical) {
                     if (mOrientation != ORIENTATION_VERTICAL) {
                        applyClipFrame(ORIENTATION_VERTICAL);
                        mOrientation = ORIENTATION_VERTICAL;
                     }
                  }
               }
            });
   }

   private void initHandlers() {
      // Background priority keeps decoding and compression from competing with UI work.
      mThread = new HandlerThread("wallpaper clip",
            android.os.Process.THREAD_PRIORITY_BACKGROUND);
      mThread.start();
      mWorkerHandler = new Handler(mThread.getLooper());

      // The no-arg Handler binds to the current thread's looper, which here is the main thread.
      mMainHandler = new Handler() {
         public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMEOUT) {
               // A timeout publishes the same kind of result notification the observer listens
               // for, with 1 appended to the URI path.
               notifyWallpaperChanged();
            } else if (msg.what == MSG_SHOW_LOADING) {
               showLoadingDialog();
            }
         }
      };
   }

   private void loadIntentImage() {
      Intent intent = getIntent();
      String uriString = intent.getStringExtra("wallpaper_choose_uri");
      // Without a URI extra nothing is loaded and mOnlineJump stays false.
      if (uriString == null)
         return;
      mOnlineJump = intent.getBooleanExtra("is_online_jump", false);
      final Uri imageUri = Uri.parse(uriString);
      final int orientation = intent.getIntExtra(EXTRA_CLIP_ORIENTATION, 0);

      mWorkerHandler.post(new Runnable() {
         public void run() {
            if (imageUri != null) {
               // Decoding and scale calculation both run on the worker thread. Only the view
               // updates are posted back to the main thread.
               final Bitmap bitmap = WallpaperImageLoader
                     .loadScaledBitmap(imageUri, orientation);
               final float originScale = WallpaperImageLoader.calcScaleRatio(
                     imageUri, orientation);

               mMainHandler.post(new Runnable() {
                  public void run() {
                     mClipImageLayout.setImageBitmap(bitmap);
                     mClipImageLayout.setOriginScale(originScale);
                     mClipImageLayout.setImageOrientation(orientation);
                  }
               });
            }
         }
      });
      // Runs at once on the main thread, before the posted bitmap arrives, so the layout knows its
      // source URI from the start.
      mClipImageLayout.setOriginImageUri(imageUri);
   }

   private void applyClipFrame(int orientation) {
      // Any other value leaves the current margins unchanged.
      if (orientation == ORIENTATION_HORIZONTAL) {
         mClipImageLayout.setClipMargins(mLandscapeMarginLeft,
               mLandscapeMarginTop, mLandscapeMarginRight,
               mLandscapeMarginBottom);
      } else if (orientation == ORIENTATION_VERTICAL) {
         mClipImageLayout.setClipMargins(mPortraitMarginLeft,
               mPortraitMarginTop, mPortraitMarginRight, mPortraitMarginBottom);
      }
   }

   private void showLoadingDialog() {
      // Requires that no dialog is showing. Each apply clears mLoadingDialog through
      // dismissLoadingDialog before finishing, and isApplying blocks a second apply in between.
      Assert.assertTrue(mLoadingDialog == null);
      mLoadingDialog = new LoadingDialogBuilder(this)
            .setImage(AppResources.DrawableRes.tw_ic_loading)
            .setCancelable(false)
            .setMessage(AppResources.string.tw_dialog_wallpaper_setting)
            .create();
      mLoadingDialog.show();
   }

   private void applyWallpaper() {
      // Non-primary users get a failure toast and a failure statistic. Neither path runs, and
      // input is not blocked.
      if (!UserUtils.isPrimaryUser(this)) {
         StatisticsMethod.countApplyThemeFail(this);
         new ToastDialog(this)
               .setMessage(AppResources.string.tw_wallpaper_apply_fail).show();
         return;
      }

      if (isAutoSetWallpaper()) {
         applyAutoSetWallpaper();
      } else {
         saveAndApplyLocal();
      }
   }

   private void notifyWallpaperChanged() {
      Uri uri = WallpaperSwitchResultContract.getContentUri(this)
            .buildUpon().appendPath(Integer.toString(1)).build();
      getContentResolver().notifyChange(uri, null);
   }

   private boolean isApplying() {
      // Both flags are set and cleared together, so either one means an apply is in flight.
      return mBlockTouch || mBlockKey;
   }

   private boolean isAutoSetWallpaper() {
      return ProjectConfig.isAutoSetWallpaper();
   }

   private void applyAutoSetWallpaper() {
      if (isApplying()) {
         return;
      }
      // The dialog appears only if the set takes longer than LOADING_DELAY_MS.
      mMainHandler.sendEmptyMessageDelayed(MSG_SHOW_LOADING,
            LOADING_DELAY_MS);
      mBlockTouch = true;
      mBlockKey = true;
      setWallpaperFromBitmap();
   }

   private void setWallpaperFromBitmap() {
      mWorkerHandler.post(new Runnable() {
         @Override
         public void run() {
            boolean res = false;
            // Clipping runs on the worker thread. A null result skips the set and reports failure.
            mClipBitmap = mClipImageLayout.getClippedBitmap();
            if (mClipBitmap != null) {
               ByteArrayOutputStream baos = new ByteArrayOutputStream();
               // PNG is lossless, so the quality argument has no effect and the clipped pixels
               // reach WallpaperUtils unchanged.
               mClipBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
               ByteArrayInputStream is = new ByteArrayInputStream(
                     baos.toByteArray());

               // bound holds the width at index 0 and the height at index 1.
               int[] bound = new int[2];
               bound[0] = mClipBitmap.getWidth();
               bound[1] = mClipBitmap.getHeight();

               try {
                  res = WallpaperUtils.setWallpaper(getApplicationContext(),
                        is, bound, false);
               } finally {
                  // The stream is closed even if setWallpaper throws.
                  Utils.closeSilently(is);
               }
            }

            final boolean r = res;
            mMainHandler.post(new Runnable() {
               public void run() {
                  // Cancels the delayed dialog message so a fast result never shows it. It then
                  // dismisses any dialog already shown, including the one left by
                  // saveAndApplyLocal when this runs as a retry.
                  mMainHandler.removeMessages(MSG_SHOW_LOADING);
                  dismissLoadingDialog();
                  if (r) {
                     new ToastDialog(WallpaperClipActivity.this)
                           .setMessage(
                                 AppResources.string.tw_wallpaper_apply_success)
                           .show();
                     if (mOnlineJump) {
                        StatisticsMethod
                              .countApplyWallpaperOnlineSuccess(WallpaperClipActivity.this);
                     } else {
                        StatisticsMethod
                              .countApplyWallpaperLocalSuccess(WallpaperClipActivity.this);
                     }
                  } else {
                     new ToastDialog(WallpaperClipActivity.this)
                           .setMessage(
                                 AppResources.string.tw_wallpaper_apply_fail)
                           .show();
                  }
                  // Input is released only after the result is shown.
                  mBlockTouch = false;
                  mBlockKey = false;
               }
            });
         }
      });
   }

   private void saveAndApplyLocal() {
      if (isApplying()) {
         return;
      }
      mBlockTouch = true;
      mBlockKey = true;
      // Unlike the direct path, the dialog is shown at once, because this path waits on a round
      // trip that can last until the 20-second timeout.
      showLoadingDialog();
      mWorkerHandler.post(new Runnable() {
         public void run() {
            mClipBitmap = mClipImageLayout.getClippedBitmap();
            final File tempFile = getTempClipFile();
            // The same path is reused for every apply, so the previous clip is removed before
            // writing.
            tempFile.delete();
            final boolean success = WallpaperImageLoader.saveAsJpeg(
                  mClipBitmap, tempFile);
            Log.d("LWDA", "success = " + success + ",file = "
                  + tempFile.getAbsolutePath());

            mMainHandler.post(new Runnable() {
               public void run() {
                  if (success) {
                     // The observer is registered before the request is sent, so the result
                     // notification cannot arrive unobserved.
                     registerWallpaperObserver();
                     mWorkerHandler.post(new Runnable() {
                        public void run() {
                           // The request carries the temp file's absolute path as an extra path
                           // segment of the request contract URI.
                           Uri uri = WallpaperSwitchRequestContract
                                 .getContentUri(WallpaperClipActivity.this)
                                 .buildUpon()
                                 .appendPath(tempFile.getAbsolutePath())
                                 .build();
                           LocalTDBHelp
                                 .getSelectThemePackageName(WallpaperClipActivity.this);
                           getContentResolver().notifyChange(uri, null);
                           // If no result arrives within 20 s, MSG_TIMEOUT publishes a result
                           // itself.
                           mMainHandler.sendEmptyMessageDelayed(MSG_TIMEOUT,
                                 20000);
                        }
                     });
                  } else {
                     // A failed save ends the apply here. No request is sent and input is
                     // released.
                     new ToastDialog(WallpaperClipActivity.this)
                           .setMessage(
                                 AppResources.string.tw_wallpaper_apply_fail)
                           .show();
                     dismissLoadingDialog();
                     mBlockTouch = false;
                     mBlockKey = false;
                  }
               }
            });
         }
      });
   }

   private void dismissLoadingDialog() {
      // Does nothing when no dialog is showing. Clearing the field lets the assertion in
      // showLoadingDialog pass next time.
      if (mLoadingDialog != null) {
         mLoadingDialog.dismiss();
         mLoadingDialog = null;
      }
   }

   private void registerWallpaperObserver() {
      Uri uri = WallpaperSwitchResultContract.getContentUri(this);
      if (mWallpaperObserver == null) {
         // Created once and reused. Callbacks arrive on mMainHandler, so the UI work here runs on
         // the main thread.
         mWallpaperObserver = new ContentObserver(mMainHandler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
               super.onChange(selfChange, uri);
               // A null field means the observer was already unregistered, so late notifications
               // are ignored.
               if (mWallpaperObserver != null) {
                  mMainHandler.removeMessages(MSG_TIMEOUT);
                  // The temp file is no longer needed once any result arrives.
                  getTempClipFile().delete();
                  // Segment 1 of the result URI is the result code. Only 0 counts as success, and
                  // any other value falls through to a retry.
                  String temp = uri.getPathSegments().get(1);
                  int resultInt = Utils.parseIntSafely(temp, 1);
                  Log.d("LWDA", "resultInt = " + resultInt);
                  // The observer is unregistered before the result is handled, so one request
                  // yields at most one handled result.
                  unregisterWallpaperObserver();

                  if (resultInt == 0) {
                     new ToastDialog(WallpaperClipActivity.this).setMessage(
                           AppResources.string.tw_wallpaper_apply_success)
                           .show();
                     dismissLoadingDialog();
                     if (mOnlineJump) {
                        StatisticsMethod
                              .countApplyWallpaperOnlineSuccess(WallpaperClipActivity.this);
                     } else {
                        StatisticsMethod
                              .countApplyWallpaperLocalSuccess(WallpaperClipActivity.this);
                     }
                     mBlockTouch = false;
                     mBlockKey = false;
                  } else {
                     // Falls back to setting the clipped bitmap directly. Input stays blocked and
                     // the dialog stays up until that path reports.
                     retryApplyWallpaper();
                  }
               }
            }
         };
      }
      // notifyForDescendants is true so result URIs with appended segments reach the observer.
      getContentResolver().registerContentObserver(uri, true, mWallpaperObserver);
   }

   private void retryApplyWallpaper() {
      setWallpaperFromBitmap();
   }

   private void unregisterWallpaperObserver() {
      if (mWallpaperObserver != null) {
         getContentResolver().unregisterContentObserver(mWallpaperObserver);
         mWallpaperObserver = null;
      }
   }

   private File getTempClipFile() {
      String path = "/local_wallpaper_set/";
      // Makes sure the directory exists, then returns the fixed tmp.jpg path inside it, which
      // every apply shares.
      File saveFile = new File(TWEnvHelp.getSdkDir(), path);
      if (!saveFile.exists()) {
         saveFile.mkdirs();
      }
      saveFile = new File(TWEnvHelp.getSdkDir(), path + "tmp.jpg");
      return saveFile;
   }

   @Override
   public void onClick(View view) {
      if (view.getId() == AppResources.IdRes.clip_cancel) {
         onBackPressed();
      } else if (view.getId() == AppResources.IdRes.clip_reset) {
         // Reset reapplies the margins of the current mode.
         if (mOrientation == ORIENTATION_HORIZONTAL) {
            applyClipFrame(ORIENTATION_HORIZONTAL);
         } else if (mOrientation == ORIENTATION_VERTICAL) {
            applyClipFrame(ORIENTATION_VERTICAL);
         }

      } else if (view.getId() == AppResources.IdRes.clip_done) {
         applyWallpaper();
      }
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      // Returning true consumes every touch while an apply is in flight.
      return mBlockTouch || super.dispatchTouchEvent(ev);
   }

   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      return mBlockKey || super.dispatchKeyEvent(event);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Pending runnables and the timeout are dropped so nothing touches the destroyed activity,
      // and then the worker looper is stopped.
      mMainHandler.removeCallbacksAndMessages(null);
      mWorkerHandler.removeCallbacksAndMessages(null);
      mThread.quit();
      if (mClipBitmap != null) {
         mClipBitmap = null;
      }
      unregisterWallpaperObserver();
   }

   @Override
   protected void onResume() {
      super.onResume();
      StatisticsApi.onResume(this);
   }

   @Override
   protected void onPause() {
      super.onPause();
      StatisticsApi.onPause(this);
   }

}
