/*
 * Builds the local page, which lists the installed themes and wallpapers and has rows that open
 * the wallpaper list, the theme list, the download manager and feedback. Tapping a wallpaper or an
 * ordinary theme opens its details screen. When ProjectConfig.handlerSystemTheme() is on, tapping
 * the system theme entry asks for confirmation and then applies it. To apply, a background thread
 * writes a switch request through a content URI and registers an observer on the result URI, and a
 * 20-second timeout message is queued on the main handler. Whichever comes first, the observer
 * notification or the timeout, unregisters the observer: success jumps to the launcher home, and
 * failure dismisses the dialog and shows a toast. onCreate must run before the other callbacks
 * because it creates the views, the threads and the handlers.
 */
package com.ralsadex.tw.client;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsadex.hawk.common.StringUtils;
import com.ralsadex.hawk.common.UserUtils;
import com.ralsadex.hawk.contract.ThemeSwitchRequestContract;
import com.ralsadex.hawk.contract.ThemeSwitchResultContract;
import com.ralsadex.hawk.ts.config.ProjectConfig;
import com.ralsadex.tw.client.views.dialog.BaseDialog;
import com.ralsadex.tw.client.views.dialog.ConfirmDialogBuilder;
import com.ralsadex.tw.client.views.dialog.LoadingDialogBuilder;
import com.ralsadex.tw.client.views.dialog.ToastDialog;
import com.ralsadex.tw.core.base.TActivityState;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.StatisticsApi;
import com.ralsadex.tw.core.common.WallpaperSizeUtil;
import com.ralsadex.tw.core.common.statistics.StatisticsMethod;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.theme.ThemeItem;
import com.ralsadex.tw.tw.theme.ThemeSet;
import com.ralsadex.tw.tw.theme.local.LocalTDBHelp;
import com.ralsadex.tw.tw.wallpaper.WallpaperSet;

import junit.framework.Assert;

public class LocalPager extends TActivityState implements View.OnClickListener {

    /**
     * This is the request code used when the download manager is opened with
     * startActivityForResult; it is public so the hosting activity can compare against it.
     */
    public static final int REQUEST_DOWNLOAD_MANAGER = 101;

    private static final String PAGE_NAME = "LocalPager";

    /**
     * This is the message id of the apply timeout; it is both queued and removed on mHandler.
     */
    private static final int MSG_DELAY_NOTIFY_APPLY_THEME_FAIL = 1;

    private View mRootView;

    private MineThemeView mLocalTheme;
    private MineWallpaperView mLocalWallPaper;
    private Activity mActivity;
    private HandlerThread mWorkThread;
    /**
     * The handler on the worker thread is used for the apply request and for the result query.
     */
    private Handler mWorkHandler;
    /**
     * Created with no looper argument, so it is bound to the thread that calls onCreate; the
     * timeout, the observer callbacks and the UI results are all handled there.
     */
    private Handler mHandler;
    /**
     * The reset dialog is built on the first tap of the system theme and then reused.
     */
    private BaseDialog mResetThemeDialog;
    /**
     * This field is non-null only between registerApplyObserver and unregisterApplyObserver, and
     * the observer uses it as a guard to handle just one notification.
     */
    private ContentObserver mApplyFinishObserver;
    private BaseDialog mApplyDialog;
    private ToastDialog mToastDialog;

    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
        // Inflated with no parent, because the host attaches the view returned by getView.
        mRootView = LayoutInflater.from(activity).inflate(R.layout.tw_pager_local, null);
        bindViews(mRootView);

        // A background-priority thread, so the provider update and the query stay off the thread
        // that owns mHandler.
        HandlerThread ht = new HandlerThread("theme operator", Process.THREAD_PRIORITY_BACKGROUND);
        ht.start();
        mWorkThread = ht;
        mWorkHandler = new Handler(ht.getLooper());
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_DELAY_NOTIFY_APPLY_THEME_FAIL:
                        onApplyTimeout();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void bindViews(View rootView) {
        rootView.findViewById(R.id.rl_download_manage).setOnClickListener(this);
        rootView.findViewById(R.id.rl_local_wallpaper_title).setOnClickListener(this);
        rootView.findViewById(R.id.rl_local_theme_title).setOnClickListener(this);
        rootView.findViewById(R.id.tw_rl_feedback).setOnClickListener(this);

        mLocalTheme = (MineThemeView) rootView.findViewById(R.id.rv_local_theme);
        mLocalTheme.setOnItemClickListener(new MineThemeView.OnItemClickListener() {
            @Override
            public void onItemClick(TWPath itemPath, int itemIndex) {
                if (itemPath != null) {
                    // The system theme is recognised by comparing strings with child "0" of
                    // /LT/item, and only while ProjectConfig.handlerSystemTheme() is on; otherwise
                    // every theme goes to the details screen.
                    boolean isSystemThemePath = ProjectConfig.handlerSystemTheme()
                            && StringUtils.equals(itemPath.toString(), TWPath.fromString("/LT/item").getChild("0").toString());
                    if (isSystemThemePath) {
                        if (mResetThemeDialog != null) {
                            mResetThemeDialog.show();
                        } else {
                            ConfirmDialogBuilder.OnConfirmDialogClickListener listener = new ConfirmDialogBuilder.OnConfirmDialogClickListener() {

                                @Override
                                public void onConfirm() {
                                    // Applying starts before the dialog is dismissed; applyTheme
                                    // only posts work or shows the fail toast, so it returns
                                    // quickly.
                                    applyTheme();
                                    mResetThemeDialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    mResetThemeDialog.dismiss();
                                }
                            };
                            mResetThemeDialog = new ConfirmDialogBuilder(mActivity)
                                    .setMessage(mActivity.getResources().getString(R.string.tw_dialog_reset_theme_message))
                                    .setOnConfirmDialogClickListener(listener)
                                    .create();
                            mResetThemeDialog.show();
                        }

                    } else {
                        Intent intent = new Intent(mActivity, ThemeDetailsActivity.class);
                        ThemeItem themeItem = (ThemeItem) TWEnvHelp.getTWDataManager().getTWObject(itemPath);
                        // A non-null id marks a theme that has an update, and that id replaces the
                        // local theme id; the package name still comes from the local item in both
                        // cases.
                        String updateThemeId = mLocalTheme.getUpdateThemeId(itemPath);
                        if (updateThemeId == null) { // 非 可更新主题
                            intent.putExtra("theme_id", themeItem.getThemeId());
                        } else {// 可更新主题，先取主题编号，后取本地主题包名
                            intent.putExtra("theme_id", updateThemeId);
                        }
                        intent.putExtra("theme_package_name", themeItem.getPackageName());
                        mActivity.startActivity(intent);
                    }
                }
            }
        });

        final ThemeSet themeSet = TWEnvHelp.getTWDataManager().getThemeSet("/LT/combo/{/LT/default,/LT/all}");
        mLocalTheme.setThemeSet(themeSet);
        final WallpaperSet wallpaperSet = TWEnvHelp.getTWDataManager().getWallpaperSet("/LW/combo/{/LW/default,/LW/all}");
        mLocalWallPaper = (MineWallpaperView) rootView.findViewById(R.id.rv_local_wallpaper);
        float wallpaperWidth = WallpaperSizeUtil.getWallpaperWidth();
        // The row height is derived from the wallpaper width, so the strip keeps the wallpaper
        // aspect while filling the parent's width.
        int height = (int) WallpaperSizeUtil.getWallpaperHeight((int) wallpaperWidth);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        mLocalWallPaper.setLayoutParams(params);
        mLocalWallPaper.setWallpaperSet(wallpaperSet);
        mLocalWallPaper.setOnItemClickListener(new MineWallpaperView.OnItemClickListener() {
            @Override
            public void onItemClick(TWPath itemPath, int itemIndex) {
                if (itemPath != null) {
                    Intent intent = new Intent(mActivity, WallpaperDetailsActivity.class);
                    // The set path, the item path and the index are all passed, so the details
                    // screen can locate the tapped wallpaper within the same set.
                    intent.putExtra("wallpaper_set_path", wallpaperSet.getPath().toString());
                    intent.putExtra("wallpaper_item_path", itemPath.toString());
                    intent.putExtra("wallpaper_item_index", itemIndex);
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    private void applyTheme() {
        // Secondary users fail at once, and the failure is counted for statistics; no request is
        // written and no observer is registered.
        if (!UserUtils.isPrimaryUser(mActivity)) {
            showApplyFailToast();
            StatisticsMethod.countApplyThemeFail(mActivity);
            return;
        }
        // All of the apply work runs on the worker thread, one request at a time, in posting
        // order.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {

                mApplyDialog = new LoadingDialogBuilder(mActivity)
                        .setImage(R.drawable.tw_ic_loading)
                        .setCancelable(false)
                        .setMessage(R.string.tw_dialog_theme_applying).create();
                mApplyDialog.show();

                Uri uri = ThemeSwitchRequestContract.getContentUri(mActivity);

                // 注册观察者以便获取通信结果
                registerApplyObserver();
                // 执行通信操作
                ContentValues values = new ContentValues();
                // theme_type 0 must agree with the check on the result row in
                // registerApplyObserver.
                values.put("filePath", "app_internal");

                // md5 is stored as an explicit null value, not left out.
                values.put("md5", (String) null);
                values.put("packageName", TWEnvHelp.getConfigLauncherPackageName(mActivity));
                values.put("theme_type", 0);
                LocalTDBHelp.getSelectThemePackageName(mActivity);

                // The timeout is armed before the update, so a result arriving during the update
                // cancels it, and the dialog is still closed and failure shown if the update throws.
                //增加延时20s
                mHandler.sendEmptyMessageDelayed(MSG_DELAY_NOTIFY_APPLY_THEME_FAIL, 20000);
                // An IllegalArgumentException from the provider is only logged; the armed timeout
                // then reports the failure after 20 seconds.
                try {
                    mActivity.getContentResolver().update(uri, values, null, null);
                } catch (IllegalArgumentException e) {
                    Log.w("LocalPager", "exception", e);
                }
                return;
            }
        });
    }

    private void registerApplyObserver() {
        final Uri uri = ThemeSwitchResultContract.getContentUri(mActivity);
        // A new observer is created only when none is held, and unregistering clears the field, so
        // each apply normally gets a fresh observer.
        if (mApplyFinishObserver == null) {
            // Passing mHandler makes onChange run on mHandler's thread, the same thread that
            // handles the timeout, so the guard and the message removal cannot race with
            // onApplyTimeout.
            mApplyFinishObserver = new ContentObserver(mHandler) {
                @Override
                public void onChange(boolean selfChange) {
                    if (mApplyFinishObserver != null) {
                        // The pending timeout is cancelled first, so a result that arrives late
                        // cannot also trigger a timeout failure.
                        mHandler.removeMessages(MSG_DELAY_NOTIFY_APPLY_THEME_FAIL);
                        unregisterApplyObserver();
                        // The result is read on the worker thread, and only the final UI step is
                        // posted back to mHandler.
                        mWorkHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The result table must hold exactly one row with theme_type 0;
                                // otherwise the switch is reported as failed.
                                Cursor c = TWEnvHelp.getContentResolver().query(uri, new String[]{"result", "theme_type"}, null, null, null);
                                // Both values start at -1, so a null cursor, a row count other
                                // than one, or a move failure all end in onApplyFailed.
                                int result = -1;
                                int themeType = -1;
                                try {
                                    if (c != null && c.getCount() == 1 && c.moveToNext()) {
                                        result = c.getInt(0);
                                        themeType = c.getInt(1);
                                    }
                                } finally {
                                    if (c != null) {
                                        c.close();
                                    }
                                }
                                if (result == 0 && themeType == 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            goToLauncherHome();
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            onApplyFailed();
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            };
        }
        // The observer is registered with notifyForDescendants true, so changes to URIs beneath
        // the result URI also end the wait.
        TWEnvHelp.getContentResolver().registerContentObserver(uri, true, mApplyFinishObserver);
    }

    /**
     * Reached only if no result notification arrived within 20 seconds; the observer is dropped so
     * a late result is ignored.
     */
    private void onApplyTimeout() {
        unregisterApplyObserver();
        onApplyFailed();
    }

    private void onApplyFailed() {
        if (mApplyDialog != null) {
            mApplyDialog.dismiss();
        }
        showApplyFailToast();
    }

    private void showApplyFailToast() {
        // One toast dialog is created lazily and reused for every apply failure.
        if (mToastDialog == null) {
            mToastDialog = new ToastDialog(mActivity);
        }
        mToastDialog.setMessage(R.string.tw_theme_apply_fail).show();
    }

    private void unregisterApplyObserver() {
        // The null check lets onChange, onApplyTimeout and onDestroy all call this without
        // double-unregistering.
        if (mApplyFinishObserver != null) {
            TWEnvHelp.getContentResolver().unregisterContentObserver(mApplyFinishObserver);
            mApplyFinishObserver = null;
        }
    }

    private void goToLauncherHome() {
        if (mApplyDialog != null) {
            mApplyDialog.dismiss();
        }
        // This home intent is limited to the configured launcher package, so a successful switch
        // lands on that launcher and not on a chooser.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setPackage(TWEnvHelp.getConfigLauncherPackageName(mActivity));
        i.addCategory(Intent.CATEGORY_HOME);
        try {
            mActivity.startActivity(i);
        } catch (Exception e) {
            // If the launcher cannot be started, the failure is only logged; the dialog has
            // already been dismissed.
            Log.w("DEBUG", "error", e);
        }
    }

    @Override
    public void onResume() {
        mLocalTheme.resume();
        mLocalWallPaper.resume();
        // Page timing starts here and is ended in onPause, so each resume is paired with one page
        // end.
        StatisticsApi.onPageStart(mActivity, PAGE_NAME);
        StatisticsApi.onEvent(mActivity, "theme_store_mine_pager");
    }

    @Override
    public void onPause() {
        StatisticsApi.onPageEnd(mActivity, PAGE_NAME);
        mLocalTheme.pause();
        mLocalWallPaper.pause();
    }

    @Override
    public void onRecycle() {
        // Recycling is delegated to both list views; this page holds no other view resources.
        mLocalTheme.recycle();
        mLocalWallPaper.recycle();
    }

    @Override
    public void onDestroy() {
        // Clears the pending timeout and any posted result runnables, so no dialog or toast is
        // touched after destroy.
        mHandler.removeCallbacksAndMessages(null);
        unregisterApplyObserver();
        // Quitting the looper drops any apply work still queued on the worker thread.
        mWorkThread.quit();
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_local_wallpaper_title) {
            StatisticsMethod.countLocalWallpaperAllClick(mActivity);
            Intent i = new Intent(mActivity, LocalWallpaperActivity.class);
            mActivity.startActivity(i);
        } else if (v.getId() == R.id.rl_local_theme_title) {
            StatisticsMethod.countLocalThemeAllClick(mActivity);
            Intent i = new Intent(mActivity, LocalThemeActivity.class);
            mActivity.startActivity(i);
        } else if (v.getId() == R.id.rl_download_manage) {
            StatisticsMethod.countDownloadManagerClick(mActivity);
            Intent i = new Intent(mActivity, DownloadManagerActivity.class);
            // Only the download manager is started for a result, with REQUEST_DOWNLOAD_MANAGER as
            // the request code; the other rows use plain startActivity.
            mActivity.startActivityForResult(i, REQUEST_DOWNLOAD_MANAGER);
        } else if (v.getId() == R.id.tw_rl_feedback) {
            Intent intent = new Intent(mActivity, FeedbackActivity.class);
            mActivity.startActivity(intent);
        }
    }
}
