/*
 * Shows one theme's details page. It takes a theme id and package name from the launching intent
 * or from a banner lookup, then loads network details (database cache first, then a fetch) and
 * installed local details on a background HandlerThread. Results are posted back to the main
 * thread, which fills the text views, picks a footer, lays out the preview thumbnails and syncs
 * the download bar. The footer click path asks for storage permission, drives the shared download
 * helper (start, pause, resume, reset, sometimes behind a mobile-data confirmation), or applies
 * the installed theme through a content-provider update. The apply result arrives through a
 * ContentObserver or a delayed timeout message, while download progress flows back through
 * onDataChange. During a share, an apply or a task add, holdInput swallows touch and key events
 * until releaseInput runs.
 */
package com.ralsadex.tw.client;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlarix.storage.StorageCache;
import com.evlarix.storage.task.Downloader;
import com.ralsadex.download.request.DownloadRequest;
import com.ralsadex.hawk.common.BitmapUtils;
import com.ralsadex.hawk.common.StringUtils;
import com.ralsadex.hawk.common.UserUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.contract.ThemeSwitchRequestContract;
import com.ralsadex.hawk.contract.ThemeSwitchResultContract;
import com.ralsadex.hawk.ts.config.ProjectConfig;
import com.ralsadex.tw.client.util.DownloadMessages;
import com.ralsadex.tw.client.util.LiveWallpaperHelper;
import com.ralsadex.tw.client.views.CustomDownloadBar;
import com.ralsadex.tw.client.views.ObservableHorizontalScrollView;
import com.ralsadex.tw.client.views.ObservableHorizontalScrollView.ScrollViewListener;
import com.ralsadex.tw.client.views.PreImageViewViewPager;
import com.ralsadex.tw.client.views.dialog.BaseDialog;
import com.ralsadex.tw.client.views.dialog.CheckDialogBuilder;
import com.ralsadex.tw.client.views.dialog.InfoDialogBuilder;
import com.ralsadex.tw.client.views.dialog.LoadingDialogBuilder;
import com.ralsadex.tw.client.views.dialog.ToastDialog;
import com.ralsadex.tw.core.base.BaseActivity;
import com.ralsadex.tw.core.base.NetworkConnectivityManager;
import com.ralsadex.tw.core.base.PermissionUtils;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.FormatUtil;
import com.ralsadex.tw.core.common.ShareHelper;
import com.ralsadex.tw.core.common.StatisticsApi;
import com.ralsadex.tw.core.common.request.ApiCall;
import com.ralsadex.tw.core.common.statistics.StatisticsMethod;
import com.ralsadex.tw.tw.TWCacheHelper;
import com.ralsadex.tw.tw.TWDownloadHelp;
import com.ralsadex.tw.tw.TWDownloadHelp.DataListener;
import com.ralsadex.tw.tw.TWDownloadHelp.DownloadData;
import com.ralsadex.tw.tw.TWDownloadHelp.DownloadTask;
import com.ralsadex.tw.tw.ThemeTitleHelper;
import com.ralsadex.tw.tw.api.BannerApi.BannerApi;
import com.ralsadex.tw.tw.api.BannerApi.BannerDetailEntity;
import com.ralsadex.tw.tw.banner.BannerThemeStore;
import com.ralsadex.tw.tw.theme.PreImageView;
import com.ralsadex.tw.tw.theme.local.LocalTDBHelp;
import com.ralsadex.tw.tw.theme.local.LocalThemeItem;
import com.ralsadex.tw.tw.theme.local.ThemeDetails;
import com.ralsadex.tw.tw.theme.network.NetworkThemeDetailsData;
import com.ralsadex.tw.tw.theme.network.ThemeDetailsDb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

/**
 * Implements DataListener so the shared download helper can call onDataChange. The listener is
 * added in onCreate and removed in onDestroy.
 */
public class ThemeDetailsActivity extends BaseActivity implements DataListener {

    private static final String TAG = "ThemeDetailsActivity";
    public static final String KEY_THEME_ID = "theme_id";
    public static final String KEY_THEME_PACKAGE_NAME = "theme_package_name";
    public static final String KEY_BANNER_ID = "banner_id";
    public static final String KEY_ONLINE_JUMP = "is_online_jump";
    public static final String KEY_THEME_PUSH_INFO = "title";
    /**
     * Used to release input after sharing. The share dialog delay in shareTheme uses the same 200
     * ms written as a literal.
     */
    private static final int DELAY_MILLIS = 200;
    /**
     * Message codes handled by mMainHandler. The apply-fail code is sent with a 20 s delay and is
     * removed whenever a real apply result arrives.
     */
    private static final int MSG_SHOW_SHARE_DIALOG = 1;
    private static final int MSG_DELAY_NOTIFY_APPLY_THEME_FAIL = 2;
    /**
     * Tells the mobile-network confirm listener which action to run once the user confirms.
     */
    private static final int LISTENER_TYPE_DOWNLOAD = 101;
    private static final int LISTENER_TYPE_DOWNLOAD_RESUME = 102;
    private static final int LISTENER_TYPE_DOWNLOAD_RESET = 103;
    /**
     * Request code matched in onRequestPermissionsResult to replay the download bar click.
     */
    private static final int REQUEST_TW_PERMISSION = 1;
    private TextView mTitleView;
    private LinearLayout mPreviewContainer;
    private ObservableHorizontalScrollView mPreviewScroller;
    private TextView mThemeVersionNameView;
    private TextView mThemeSizeView;
    private TextView mThemeAuthorView;
    private TextView mThemeDescriptionView;
    private ImageView mBackView;
    private ImageView mShareView;
    private CustomDownloadBar mDownloadBar;
    /**
     * Both come from the intent, but loadBannerDetails overwrites them on the worker thread before
     * details are shown. An id of "0" skips network loading and hides sharing.
     */
    private String mThemeId;
    private String mPackageName;
    /**
     * Either may be null. showDetails only stores them when at least one of the two is non-null.
     */
    private NetworkThemeDetailsData mCurNetworkDetails;
    private ThemeDetails mCurLocalDetails;
    private BaseDialog mApplyDialog;
    private PreImageViewViewPager mPreImageViewViewPager;
    private String[] mPreviews;
    /**
     * Mirrors mDownloadData.status, or -1 when there is no task, so handleDownloadData can detect
     * status transitions.
     */
    private int mDownloadStatus = -1;
    private ContentObserver mApplyFinishObserver;
    /**
     * Rebuilt by setupCheckDialogListener before each mobile-network dialog is created, so each
     * dialog runs the action it was opened for.
     */
    private CheckDialogBuilder.OnConfirmDialogClickListener mOnCheckDialogClickListener;
    private BaseDialog mCheckDialog;
    private BaseDialog mInfoDialog;
    /**
     * Set by startDownload: 0 for a first download, 2 for an update. It is passed to the helper's
     * addTask.
     */
    private int mDownloadType;
    private TWDownloadHelp mTWDownloadHelp;
    /**
     * Null means the helper has no task for mPackageName. Most footer and bar decisions branch on
     * this field and its status.
     */
    private DownloadData mDownloadData;
    private HandlerThread mWorkThread;
    private Handler mWorkHandler;
    private Handler mMainHandler;
    private boolean mFromBanner;
    private String mBannerId;
    /**
     * Set together by holdInput and cleared together by releaseInput. The dispatch overrides
     * consume every event while either flag is set.
     */
    private boolean mHoldScreenTouch;
    private boolean mHoldKeyEvent;
    private BroadcastReceiver mLiveWallpaperReceiver;
    /**
     * Last range handed to refreshVisibleItems. Loading and recycling run only when the new range
     * differs from this one.
     */
    private int mFirstVisiblePos;
    private int mLastVisiblePos;
    private BaseDialog mShareDialog;
    /**
     * True for any intent carrying an action. Such launches also count as online jumps and return
     * to the store page on exit.
     */
    private boolean mFromOtherApp;
    private boolean mIsOnlineJump;
    private ToastDialog mToastDialog;
    private String mPushInfo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and content layouts are set before bindViews looks up their views.
        super.onCreate(savedInstanceState);
        setTitleLayout(AppResources.LayoutRes.tw_title_theme_details);
        setContentLayout(AppResources.LayoutRes.tw_content_theme_details);
        setContentBgColor(ContextCompat.getColor(this, AppResources.color.tw_common_bg_color));
        setHeadBgColor(ContextCompat.getColor(this, AppResources.color.white));
        mThemeId = getIntent().getStringExtra(KEY_THEME_ID);
        mPackageName = getIntent().getStringExtra(KEY_THEME_PACKAGE_NAME);
        mPushInfo = getIntent().getStringExtra(KEY_THEME_PUSH_INFO);
        mBannerId = getIntent().getStringExtra(KEY_BANNER_ID);
        // A banner id switches loading to the banner lookup, which resolves the theme id and
        // package itself.
        mFromBanner = mBannerId != null;
        mFromOtherApp = getIntent().getAction() != null;
        if (mFromOtherApp) {
            mIsOnlineJump = true;
        } else {
            mIsOnlineJump = getIntent().getBooleanExtra(KEY_ONLINE_JUMP, false);
        }
        // Must run before the loaders below, because they post to mWorkHandler and report back
        // through mMainHandler.
        initPanels();
        mTWDownloadHelp = TWEnvHelp.getWDownloadHelp();
        // Registered before details arrive, so onDataChange can fire early. It returns early until
        // both the id and the package are known.
        mTWDownloadHelp.addDataListener(this);

        bindViews();
        if (mFromBanner) {
            loadBannerDetails();
        } else {
            loadNetworkDetails();
        }
    }

    private void initPanels() {
        // A background-priority thread that runs database reads, network fetches, share copies,
        // provider updates and result queries off the main thread.
        mWorkThread = new HandlerThread("details", Process.THREAD_PRIORITY_BACKGROUND);
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
        // The no-argument Handler binds to the looper of the thread that creates it, which is the
        // main thread here because onCreate calls this method.
        mMainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_DELAY_NOTIFY_APPLY_THEME_FAIL:
                        handleApplyTimeout();
                        break;
                    case MSG_SHOW_SHARE_DIALOG:
                        Assert.assertTrue(mShareDialog == null);
                        // The share loading dialog is shown only if the copy is still running when
                        // the 200 ms delayed message fires. dismissShareDialog clears the field so
                        // the next share can create a new dialog.
                        mShareDialog = new LoadingDialogBuilder(ThemeDetailsActivity.this)
                                .setImage(AppResources.DrawableRes.tw_ic_loading)
                                .setCancelable(false)
                                .setMessage(AppResources.string.tw_dialog_share)
                                .create();
                        mShareDialog.show();
                        break;
                }
            }
        };
    }

    private void handleApplyTimeout() {
        // The observer is removed first, so a result that arrives after the timeout cannot report
        // a second outcome.
        unregisterApplyObserver();
        onApplyFailed();
    }

    /**
     * Read by the thumbnail click handler to build the full-screen pager from every preview.
     */
    public String[] getPreviews() {
        return mPreviews;
    }

    private void bindViews() {
        mTitleView = (TextView) findViewById(AppResources.IdRes.details_activity_title_view_id);
        mPreviewContainer = (LinearLayout) findViewById(AppResources.IdRes.preview_container);
        mPreviewScroller = (ObservableHorizontalScrollView) findViewById(AppResources.IdRes.preview_scroller);
        mThemeVersionNameView = (TextView) findViewById(AppResources.IdRes.theme_version_name_content);
        mThemeSizeView = (TextView) findViewById(AppResources.IdRes.theme_size_content);
        mThemeAuthorView = (TextView) findViewById(AppResources.IdRes.theme_author_content);
        mThemeDescriptionView = (TextView) findViewById(AppResources.IdRes.theme_description);
        if (!ProjectConfig.isShowThemeDescription()) {
            mThemeDescriptionView.setVisibility(View.GONE);
        }
        mBackView = (ImageView) findViewById(AppResources.IdRes.iv_back);
        Utils.setTintIcon(mBackView, getResources(), AppResources.DrawableRes.tw_ic_back,
                AppResources.color.tw_clickable_title_btn_dark);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
        mShareView = (ImageView) findViewById(AppResources.IdRes.iv_share);
        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a preview image already in the cache. If none exists, the toast is
                // shown and nothing is copied.
                final File file = findPreviewFile();
                if (file == null) {
                    if (mToastDialog == null) {
                        mToastDialog = new ToastDialog(ThemeDetailsActivity.this);
                    }
                    mToastDialog.setMessage(AppResources.string.tw_toast_share_no_data).show();
                } else {
                    shareTheme(file);
                }
            }
        });
        Utils.setTintIcon(mShareView, getResources(), AppResources.DrawableRes.tw_ic_share,
                AppResources.color.tw_clickable_title_btn_dark);
    }

    private void updateShareVisibility() {
        // equals is called on mThemeId, so the id must be set by the time details are shown. The
        // share icon's display is counted each time it is made visible.
        boolean show = ProjectConfig.isAllowShareOp() && !mThemeId.equals("0");
        if (show) {
            mShareView.setVisibility(View.VISIBLE);
            StatisticsMethod.countShareShow(this);
        } else {
            mShareView.setVisibility(View.GONE);
        }
    }

    private boolean isInteractionHeld() {
        return mHoldScreenTouch || mHoldKeyEvent;
    }

    private void shareTheme(final File imageFile) {
        // Returns early while another share, apply or task add holds input, which prevents
        // overlapping operations.
        if (isInteractionHeld()) {
            return;
        }

        StatisticsMethod.countShare(ThemeDetailsActivity.this);
        // Delayed, so a copy that finishes within 200 ms never shows the loading dialog. The
        // removeMessages call below cancels the message in that case.
        mMainHandler.sendEmptyMessageDelayed(MSG_SHOW_SHARE_DIALOG, 200);
        holdInput();
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                // The copy runs on the worker thread. The share sheet or the failure toast is then
                // shown from the main thread.
                final File sharedFile = copyShareImage(imageFile);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mMainHandler.removeMessages(MSG_SHOW_SHARE_DIALOG);
                        dismissShareDialog();
                        if (sharedFile != null) {
                            ShareHelper.shareImage(ThemeDetailsActivity.this,
                                    mTitleView.getText().toString(),
                                    TWEnvHelp.getResources().getString(AppResources.string.tw_share_theme_description) + ShareHelper.getShareSuffix(),
                                    sharedFile);
                        } else {
                            if (mToastDialog == null) {
                                mToastDialog = new ToastDialog(ThemeDetailsActivity.this);
                            }
                            mToastDialog.setMessage(AppResources.string.tw_share_fail).show();
                        }
                        // Input stays held for a further DELAY_MILLIS after the share is started.
                        mMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                releaseInput();
                            }
                        }, DELAY_MILLIS);
                    }
                });
            }
        });
    }

    private void dismissShareDialog() {
        if (mShareDialog != null) {
            mShareDialog.dismiss();
            mShareDialog = null;
        }
    }

    /**
     * Copies the cached preview into the share directory under a name made from the current time
     * in milliseconds, giving "<millis>.jpg". The copied file is returned only when
     * Utils.copyToFile reports success; otherwise null is returned.
     */
    private File copyShareImage(File file) {
        File sharedFile = null;
        FileInputStream input;
        try {
            input = new FileInputStream(file.getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            input = null;
        }
        long time = System.currentTimeMillis();
        File targetDir = ShareHelper.getShareDir(this);
        String targetPath = targetDir.getAbsolutePath() + File.separator + time + ".jpg";
        if (Utils.copyToFile(input, new File(targetPath))) {
            sharedFile = new File(targetPath);
        }
        ShareHelper.deleteShareTemp(this, time);
        return sharedFile;
    }

    /**
     * Looks up the first preview image in the theme cache, trying local details before network
     * details. With previewUris "a.jpg;b.jpg;", the key is built from "a.jpg".
     */
    private File findPreviewFile() {
        File file;
        if (mCurLocalDetails != null) {
            // The local key hashes the package file path, the first preview URI and the type value
            // for 3. The network key below hashes the URI alone, so the two lookups use different
            // cache entries.
            String cacheKey = TWCacheHelper.hashKeys(
                    mCurLocalDetails.filePath,
                    mCurLocalDetails.previewUris.split(";")[0],
                    Integer.toString(LocalThemeItem.getType(3)));
            file = TWCacheHelper.getThemeFile(
                    TWEnvHelp.getApplicationContext(),
                    cacheKey);
            if (file.exists()) {
                return file;
            }
        }

        if (mCurNetworkDetails != null) {
            String cacheKey = TWCacheHelper.hashKey(
                    mCurNetworkDetails.previewUris.split(";")[0]);
            file = TWCacheHelper.getThemeFile(
                    TWEnvHelp.getApplicationContext(),
                    cacheKey);
            if (file.exists()) {
                return file;
            }
        }

        return null;
    }

    /**
     * When another app launched this page, the store's start page is opened in this package before
     * finishing, so the user does not fall back into that app.
     */
    private void exitPage() {
        if (mFromOtherApp) {
            Intent intent = new Intent();
            intent.setAction("com.ralsadex.tw.sdk.action.THEMESTORE");
            intent.putExtra("startPage", 0);
            intent.putExtra("fromWhich", "push");
            intent.setPackage(getPackageName());
            startActivity(intent);
        }
        finish();
    }

    /**
     * Load network theme details.
     */
    private void loadNetworkDetails() {
        // Both the cache or fetch and the local read inside showDetails run on the worker thread.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                final NetworkThemeDetailsData details = loadThemeDetails(mThemeId);
                showDetails(details);
            }
        });
    }

    private void loadBannerDetails() {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                // A stored banner mapping gives the theme id at index 0 and the package at index
                // 1, which avoids a banner request on later visits.
                final String[] res = BannerThemeStore.findBannerTheme(ThemeDetailsActivity.this, mBannerId);
                if (res != null) {
                    mThemeId = res[0];
                    mPackageName = res[1];
                    NetworkThemeDetailsData details = loadThemeDetails(mThemeId);
                    showDetails(details);
                } else {
                    // With no stored mapping, the banner is fetched, converted, and its id and
                    // package are stored. The details are saved to the cache only when no cached
                    // copy already exists. A null entity gives null details, so showDetails relies
                    // on local details alone.
                    BannerDetailEntity entity = BannerApi.getBannerDetailEntity(ThemeDetailsActivity.this, mBannerId);
                    final NetworkThemeDetailsData details = toThemeDetails(entity);
                    if (details != null) {
                        mThemeId = details.themeId;
                        mPackageName = details.packageName;
                        BannerThemeStore.saveBanner(ThemeDetailsActivity.this, mBannerId, details.themeId, details.packageName);
                        NetworkThemeDetailsData details1 = queryCachedDetails(details.themeId);
                        if (details1 == null) {
                            ThemeDetailsDb.saveThemeDetails(TWEnvHelp.getApplicationContext(), details);
                        }
                    }
                    showDetails(details);
                }
            }
        });
    }

    /**
     * An id of "0" never queries the cache or the network and returns null. fetchThemeDetails
     * reads mThemeId, which both callers have already set to the same id.
     */
    private NetworkThemeDetailsData loadThemeDetails(final String themeId) {
        NetworkThemeDetailsData details = null;
        if (!"0".equals(themeId)) {
            details = queryCachedDetails(themeId);
            if (details == null) {
                details = fetchThemeDetails();
                if (details != null) {
                    ThemeDetailsDb.saveThemeDetails(TWEnvHelp.getApplicationContext(), details);
                }
            }
        }
        return details;
    }

    private void showDetails(final NetworkThemeDetailsData details) {
        // Runs on the worker thread, because both callers reach this method from mWorkHandler.
        final ThemeDetails localDetails = loadLocalDetails(mPackageName);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // With neither local nor network details, only the network-error toast is shown
                // and the page stays unfilled.
                if (localDetails == null && details == null) {
                    if (mToastDialog == null) {
                        mToastDialog = new ToastDialog(ThemeDetailsActivity.this);
                    }
                    mToastDialog.setMessage(AppResources.string.tw_toast_network_exception).show();
                } else {
                    DownloadData downloadData = mTWDownloadHelp.getDownloadData(mPackageName);
                    // The download data is set before chooseFooter, because the footer choice
                    // depends on whether a task exists.
                    setDownloadData(downloadData);
                    mCurLocalDetails = localDetails;
                    mCurNetworkDetails = details;
                    // fillDetailViews must come before the statistics calls, which read the title
                    // back from mTitleView. chooseFooter must precede refreshDownloadBar, which
                    // does nothing when no bar was created.
                    fillDetailViews();
                    chooseFooter();
                    populatePreviews();
                    refreshDownloadBar();
                    updateShareVisibility();
                    StatisticsMethod.countThemeDetailBrowse(ThemeDetailsActivity.this, mTitleView.getText().toString());
                    if (mFromOtherApp) {
                        StatisticsMethod.countThemePushInfo(ThemeDetailsActivity.this, mPushInfo,
                                mTitleView.getText().toString(),
                                mThemeId);
                    }
                }
            }
        });
    }

    /**
     * Copies the banner's theme fields into a NetworkThemeDetailsData. A null entity gives null.
     */
    private NetworkThemeDetailsData toThemeDetails(BannerDetailEntity entity) {
        if (entity == null) {
            return null;
        }

        BannerDetailEntity.DataBean.ThemeBean theme = entity.getData().getTheme();
        NetworkThemeDetailsData details = new NetworkThemeDetailsData();
        details.themeId = theme.getId();
        details.version = theme.getVersionCode();
        details.versionName = theme.getVersionName();
        details.title = theme.getName();
        details.author = theme.getAuthor();
        details.description = theme.getDescription();
        details.downloadUri = theme.getPackageUrl();
        details.md5 = theme.getPackageMd5();
        details.previewUris = joinPreviewUrls(theme.getUrls());
        details.size = theme.getSize();
        details.packageName = theme.getPackageName();
        details.tag = theme.getTag();

        return details;
    }

    /**
     * Each URL is followed by ";", so ["a","b"] becomes "a;b;". String.split(";") drops the
     * trailing empty piece and returns two entries.
     */
    private String joinPreviewUrls(List<String> urls) {
        StringBuffer buffer = new StringBuffer();
        for (String url : urls) {
            buffer.append(url).append(";");
        }
        return buffer.toString();
    }

    private ThemeDetails loadLocalDetails(String packegeName) {
        // A null or empty package returns null without touching the local database.
        return TextUtils.isEmpty(packegeName) ? null : LocalTDBHelp.getThemeDetailsInfo(packegeName);
    }

    private NetworkThemeDetailsData queryCachedDetails(final String themeId) {
        return TextUtils.isEmpty(themeId) ? null :
                ThemeDetailsDb.loadThemeDetails(
                        TWEnvHelp.getApplicationContext(),
                        themeId);
    }

    private NetworkThemeDetailsData fetchThemeDetails() {
        return ThemeDetailsDb.fetchThemeDetails(
                TWEnvHelp.getApplicationContext(),
                mThemeId);
    }

    private void fillDetailViews() {
        // Network details take priority when both exist. The else branch reads local details,
        // which showDetails guarantees are non-null when network details are null.
        if (mCurNetworkDetails != null) {
            mThemeVersionNameView.setText(mCurNetworkDetails.versionName);
            mThemeSizeView.setText(FormatUtil.formatSize(mCurNetworkDetails.size));
            mThemeAuthorView.setText(mCurNetworkDetails.author);
            mThemeDescriptionView.setText(mCurNetworkDetails.description);
            mTitleView.setText(mCurNetworkDetails.title);
        } else {
            ThemeDetails details = mCurLocalDetails;
            mThemeVersionNameView.setText(details.versionName);
            mThemeSizeView.setText(FormatUtil.formatSize(details.size));
            mThemeAuthorView.setText(details.author);
            mThemeDescriptionView.setText(details.description);
            mTitleView.setText(ThemeTitleHelper.getDisplayTitle(details.title, details.themeId, this));
        }
    }

    /**
     * Setup footer's download bar.
     */
    private void setupDownloadBar() {
        setFooterLayout(AppResources.LayoutRes.tw_footer_theme_details_one);
        mDownloadBar = (CustomDownloadBar) findViewById(AppResources.IdRes.download_bar);
        // Checks run in this order: storage permission, then failed (status 5) resets, paused
        // (status 3) resumes, status 2 or 1 pauses, an installed theme with no task applies, and
        // no install with no task downloads. Any other combination does nothing.
        mDownloadBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionUtils.checkExternalStoragePermission(TWEnvHelp.getApplicationContext())) {
                    // Returns without acting. onRequestPermissionsResult replays this click once
                    // both permissions are granted.
                    ActivityCompat.requestPermissions(ThemeDetailsActivity.this,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                            REQUEST_TW_PERMISSION);
                    return;
                }
                if (isDownloadFailed()) {
                    resetDownloadWithNetworkCheck();
                    StatisticsMethod.countDownloadButtonClick(ThemeDetailsActivity.this);
                } else if (isDownloadPaused()) {
                    resumeDownloadWithNetworkCheck();
                    StatisticsMethod.countDownloadButtonClick(ThemeDetailsActivity.this);
                } else if (isDownloaded() || isDownloadWaiting()) {
                    // The paused style is shown at once. The next onDataChange then refreshes the
                    // bar from the helper's real status.
                    mDownloadBar.setStyle(1);
                    pauseDownload();
                    StatisticsMethod.countDownloadButtonClick(ThemeDetailsActivity.this);
                    StatisticsMethod.countPauseClick(ThemeDetailsActivity.this);
                } else if (canApplyLocal()) {
                    if (mIsOnlineJump) {
                        StatisticsMethod.countOnlineThemeApplyNoUpdate(ThemeDetailsActivity.this);
                    } else {
                        StatisticsMethod.countLocalThemeApplyNoUpdate(ThemeDetailsActivity.this);
                    }
                    applyTheme();
                } else if (canDownload()) {
                    mDownloadBar.setStyle(0);
                    downloadTheme();
                    StatisticsMethod.countDownloadButtonClick(ThemeDetailsActivity.this);
                }
            }
        });
    }

    /**
     * Choose footer layout.
     */
    private void chooseFooter() {
        // A running task always gets the single download bar. Otherwise the two-button footer
        // appears only when both details exist and the local version is older: for example, local
        // 3 and network 5. handleDownloadData calls this again when a task appears.
        if (mDownloadData != null) {
            setupDownloadBar();
        } else if (mCurLocalDetails != null && mCurNetworkDetails != null
                && mCurLocalDetails.version < mCurNetworkDetails.version) {
            Assert.assertTrue("mThemeId = " + mThemeId + ",mCurLocalDetails.themeId = " + mCurLocalDetails.themeId,
                    !mThemeId.equals(mCurLocalDetails.themeId));
            setupUpdateFooter();
        } else {
            setupDownloadBar();
        }
    }

    /**
     * Setup the footer with the apply and update buttons.
     */
    private void setupUpdateFooter() {
        // Offers apply for the installed copy and update for the newer network version. Clicking
        // update starts a type-2 download.
        setFooterLayout(AppResources.LayoutRes.tw_footer_theme_details_two);
        findViewById(AppResources.IdRes.theme_op_apply_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsOnlineJump) {
                    StatisticsMethod.countOnlineThemeApplyUpdate(ThemeDetailsActivity.this);
                } else {
                    StatisticsMethod.countLocalThemeApplyUpdate(ThemeDetailsActivity.this);
                }
                applyTheme();
            }
        });
        findViewById(AppResources.IdRes.theme_op_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsOnlineJump) {
                    StatisticsMethod.countOnlineThemeUpdate(ThemeDetailsActivity.this);
                } else {
                    StatisticsMethod.countLocalThemeUpdate(ThemeDetailsActivity.this);
                }
                updateTheme();
                if (mDownloadBar != null) {
                    mDownloadBar.setStyle(0);
                }
            }
        });
        // This footer has no download bar. Setting the field to null makes refreshDownloadBar
        // skip, and chooseFooter restores the bar once a task appears.
        mDownloadBar = null;
    }

    /**
     * Apply theme.
     */
    private void applyTheme() {
        if (isInteractionHeld()) {
            return;
        }
        // A non-primary user fails at once without touching the provider.
        if (!UserUtils.isPrimaryUser(this)) {
            showApplyFailToast();
            StatisticsMethod.countApplyThemeFail(ThemeDetailsActivity.this);
        } else {
            String filePath = mCurLocalDetails.filePath;
            // "app_internal" is accepted as a path without the existence check. Any other path
            // must exist as a file. Both callers reach this method only with local details
            // present.
            if (!StringUtils.equals(filePath, "app_internal")
                    && !new File(filePath).exists()) {
                showApplyFailToast();
                StatisticsMethod.countApplyThemeFail(ThemeDetailsActivity.this);
            } else {
                applyThemeFile(filePath);
            }
        }
    }

    private void applyThemeFile(final String filePath) {
        // Holds input and shows the applying dialog. Input stays held until handleApplyResult runs
        // from either a result or the timeout.
        showApplyDialog();
        final String theme_md5 = mCurLocalDetails.md5;
        final String theme_packagename = mPackageName;
        final Uri uri = ThemeSwitchRequestContract.getContentUri(this);
        // Registered before the update is sent, so a result written right after the update is
        // still observed.
        registerApplyObserver();
        final ContentValues vals = new ContentValues();
        vals.put("filePath", filePath);
        vals.put("md5", theme_md5);
        vals.put("packageName", theme_packagename);
        // theme_type is 1 when isThemeTagged, otherwise 0. It also controls the live wallpaper
        // step after success.
        vals.put("theme_type", isThemeTagged() ? 1 : 0);
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                LocalTDBHelp.getSelectThemePackageName(ThemeDetailsActivity.this);
                // Posted before the update, so a result arriving during the update cancels it, and
                // the 20 s (20 * 1000 ms) failure timeout still runs when update throws. The apply
                // dialog and input hold are then still cleared by handleApplyTimeout.
                mMainHandler.sendEmptyMessageDelayed(MSG_DELAY_NOTIFY_APPLY_THEME_FAIL, 20 * 1000);
                try {
                    int row = getContentResolver().update(uri, vals, null, null);
                    Log.d(TAG, "row = " + row);
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "exception", e);
                    return;
                }

            }
        });
    }

    /**
     * The dialog is built once and reused by later applies. dismissApplyDialog hides it without
     * discarding it.
     */
    private void showApplyDialog() {
        holdInput();

        if (mApplyDialog == null) {
            mApplyDialog = new LoadingDialogBuilder(this)
                    .setImage(AppResources.DrawableRes.tw_ic_loading)
                    .setCancelable(false)
                    .setMessage(AppResources.string.tw_dialog_theme_applying)
                    .create();
        }
        mApplyDialog.show();
    }

    private void onApplyFailed() {
        handleApplyResult(false);
    }

    private void onApplySuccess() {
        handleApplyResult(true);
    }

    /**
     * Input is released on both outcomes. A successful tagged theme continues to the live
     * wallpaper step, which dismisses the dialog itself.
     */
    private void handleApplyResult(boolean success) {
        if (success) {
            StatisticsMethod.countApplyThemeSuccess(this);
        }

        releaseInput();
        if (success) {
            if (isThemeTagged()) {
                applyLiveWallpaper();
            } else {
                dismissApplyDialog();
                showApplySuccessToast();
            }
        } else {
            dismissApplyDialog();
            showApplyFailToast();
            StatisticsMethod.countApplyThemeFail(this);
        }
    }

    private void dismissApplyDialog() {
        if (mApplyDialog != null) {
            mApplyDialog.dismiss();
        }
    }

    private void showApplyFailToast() {
        if (mToastDialog == null) {
            mToastDialog = new ToastDialog(this);
        }
        mToastDialog.setMessage(AppResources.string.tw_theme_apply_fail).show();
    }

    private void showApplySuccessToast() {
        // A new ToastDialog is built here, not the shared mToastDialog, because this toast carries
        // a dismiss listener. When dismissed, the listener finishes the page and opens the
        // configured launcher's home screen.
        new ToastDialog(this)
                .setMessage(AppResources.string.tw_theme_apply_success)
                .setOnToastDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                        Intent home = new Intent(Intent.ACTION_MAIN);
                        home.setPackage(TWEnvHelp.getConfigLauncherPackageName(ThemeDetailsActivity.this));
                        home.addCategory(Intent.CATEGORY_HOME);
                        try {
                            // Failures such as ActivityNotFoundException, when the launcher
                            // package cannot handle the home intent, are logged instead of
                            // crashing.
                            startActivity(home);
                        } catch (Exception e) {
                            Log.w(TAG, "error", e);
                        }
                    }
                })
                .show();
    }

    private void registerApplyObserver() {
        final Uri uri = ThemeSwitchResultContract.getContentUri(this);
        if (mApplyFinishObserver == null) {
            // Callbacks run on the main thread through mMainHandler. The observer is recreated for
            // each apply, because unregisterApplyObserver clears the field.
            mApplyFinishObserver = new ContentObserver(mMainHandler) {
                @Override
                public void onChange(boolean selfChange) {
                    // The null check drops notifications that arrive after the observer was
                    // unregistered, whether by a previous change or by the timeout.
                    if (mApplyFinishObserver != null) {
                        // Cancelling the timeout and unregistering before the query ensures that
                        // one apply produces only one result.
                        mMainHandler.removeMessages(MSG_DELAY_NOTIFY_APPLY_THEME_FAIL);
                        unregisterApplyObserver();
                        mWorkHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Cursor cursor = getContentResolver().query(uri,
                                        new String[]{
                                                "result", "theme_type"
                                        }, null, null, null);
                                // These defaults make a missing cursor, an empty cursor or one
                                // with several rows report failure. A row (0, 0) succeeds, while
                                // (0, 1) fails because theme_type must be 0.
                                int result = -1;
                                boolean isTheme = false;
                                try {
                                    if (cursor != null && cursor.getCount() == 1 && cursor.moveToNext()) {
                                        result = cursor.getInt(0);
                                        isTheme = cursor.getInt(1) == 0;
                                    }
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                                // A result of 0 for one theme row means success. Anything else is
                                // reported as a failure.
                                if (result == 0 && isTheme) {
                                    mMainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            onApplySuccess();
                                        }
                                    });
                                } else {
                                    mMainHandler.post(new Runnable() {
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
        // The true argument also delivers changes for URIs below the result URI.
        getContentResolver().registerContentObserver(uri, true, mApplyFinishObserver);
    }

    private void applyLiveWallpaper() {
        // Extracts the live wallpaper archive from the theme package. The receiver is registered
        // before setLiveWallpaper, so the result broadcast cannot be missed.
        String file = LiveWallpaperHelper.extractEntry(mCurLocalDetails.filePath, "assets/live/tp_live_wallpaper.zip");
        registerLiveWallpaperReceiver();
        dismissApplyDialog();
        LiveWallpaperHelper.setLiveWallpaper(this, file);
    }

    private void registerLiveWallpaperReceiver() {
        if (mLiveWallpaperReceiver == null) {
            mLiveWallpaperReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing result_code falls back to the non-zero default, which counts as
                    // failure. Only 0 shows the success toast. The receiver unregisters itself
                    // after the first broadcast.
                    if (intent.getIntExtra("result_code", 3) == 0) {
                        showApplySuccessToast();
                    } else {
                        showApplyFailToast();
                    }
                    unregisterLiveWallpaperReceiver();
                }
            };
        }
        registerReceiver(mLiveWallpaperReceiver, new IntentFilter("action.com.vlife.wallpaper.SET_RESULT"));
    }

    private void unregisterLiveWallpaperReceiver() {
        // The null check makes repeat calls harmless, from both the receiver and onDestroy.
        if (mLiveWallpaperReceiver != null) {
            unregisterReceiver(mLiveWallpaperReceiver);
            mLiveWallpaperReceiver = null;
        }
    }

    private void unregisterApplyObserver() {
        if (mApplyFinishObserver != null) {
            getContentResolver().unregisterContentObserver(mApplyFinishObserver);
            mApplyFinishObserver = null;
        }
    }

    private void resumeDownloadWithNetworkCheck() {
        // Non-APK builds skip the mobile-network prompt.
        if (!ProjectConfig.isApkVersion()) {
            resumeDownload();
            return;
        }

        // The prompt appears only on a mobile connection, and only while the preference saved by
        // the dialog's checkbox is not set.
        if (!TWEnvHelp.getNetworkSP(this, 1) && NetworkConnectivityManager.isMobileNetWorkConnected(this)) {
            setupCheckDialogListener(LISTENER_TYPE_DOWNLOAD_RESUME);
            createMobileNetworkDialog();
            mCheckDialog.show();
        } else {
            resumeDownload();
        }
    }

    private void resumeDownload() {
        // Style 0 is set before the helper is called, so the bar changes at once. Later status
        // updates arrive through onDataChange.
        mDownloadBar.setStyle(0);
        mTWDownloadHelp.resumeTask(mPackageName);
    }

    private void pauseDownload() {
        mTWDownloadHelp.pauseTask(mPackageName);
    }

    private void resetDownloadWithNetworkCheck() {
        if (!ProjectConfig.isApkVersion()) {
            resetDownload();
            return;
        }

        if (!TWEnvHelp.getNetworkSP(this, 1) && NetworkConnectivityManager.isMobileNetWorkConnected(this)) {
            setupCheckDialogListener(LISTENER_TYPE_DOWNLOAD_RESET);
            createMobileNetworkDialog();
            mCheckDialog.show();
        } else {
            resetDownload();
        }
    }

    private void resetDownload() {
        mDownloadBar.setStyle(0);
        mTWDownloadHelp.resetTask(mPackageName);
    }

    private void updateTheme() {
        startDownload(2);
    }

    private void downloadTheme() {
        startDownload(0);
    }

    /**
     * Does nothing until the helper reports that initialisation has finished. mDownloadType is
     * stored before the prompt, so the confirm path uses the right type.
     */
    private void startDownload(int downloadType) {
        if (isInteractionHeld()) {
            return;
        }
        if (mTWDownloadHelp.isInitFinish()) {
            mDownloadType = downloadType;
            if (!ProjectConfig.isApkVersion()) {
                downloadFromNetwork();
                return;
            }

            if (!TWEnvHelp.getNetworkSP(this, 1) && NetworkConnectivityManager.isMobileNetWorkConnected(this)) {
                setupCheckDialogListener(LISTENER_TYPE_DOWNLOAD);
                createMobileNetworkDialog();
                mCheckDialog.show();
            } else {
                downloadFromNetwork();
            }
        }
    }

    /**
     * A new dialog is built every time, using mOnCheckDialogClickListener.
     * setupCheckDialogListener must therefore run first.
     */
    private void createMobileNetworkDialog() {
        mCheckDialog = new CheckDialogBuilder(this)
                .setMessage(AppResources.string.tw_dialog_mobile_network_download)
                .setCheckBoxMsg(AppResources.string.tw_dialog_always_download)
                .setConfirmText(AppResources.string.tw_dialog_download)
                .setAlertVisible(true)
                .setCancelText(AppResources.string.tw_dialog_cancel)
                .setOnConfirmDialogClickListener(mOnCheckDialogClickListener)
                .create();
    }

    private void setupCheckDialogListener(final int type) {
        // Confirm saves the checkbox state, runs the chosen action and, when the box was checked,
        // shows a note about turning off mobile data. Cancel only dismisses and saves nothing.
        mOnCheckDialogClickListener = new CheckDialogBuilder.OnConfirmDialogClickListener() {
            @Override
            public void onConfirm(boolean isChecked) {
                TWEnvHelp.setNetworkWorkSP(ThemeDetailsActivity.this,
                        1, isChecked);
                mCheckDialog.dismiss();
                switch (type) {
                    case LISTENER_TYPE_DOWNLOAD:
                        downloadFromNetwork();
                        break;
                    case LISTENER_TYPE_DOWNLOAD_RESUME:
                        resumeDownload();
                        break;
                    case LISTENER_TYPE_DOWNLOAD_RESET:
                        resetDownload();
                        break;
                }
                if (isChecked) {
                    showNetworkOffInfoDialog();
                }
            }

            @Override
            public void onCancel(boolean isChecked) {
                mCheckDialog.dismiss();
            }
        };
    }

    private void showNetworkOffInfoDialog() {
        mInfoDialog = new InfoDialogBuilder(this)
                .setMessage(AppResources.string.tw_dialog_turn_off_mobile_network)
                .setOnConfirmDialogClickListener(new InfoDialogBuilder.OnConfirmDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        mInfoDialog.dismiss();
                    }
                })
                .create();
        mInfoDialog.show();
    }

    private void holdInput() {
        mHoldScreenTouch = true;
        mHoldKeyEvent = true;
    }

    private void releaseInput() {
        mHoldScreenTouch = false;
        mHoldKeyEvent = false;
    }

    private void downloadFromNetwork() {
        // Resolves the download path into a URL through StorageCache. A null result or an error
        // starts nothing. Input is not held until startDownloadTask, so a failed lookup leaves the
        // page usable.
        StorageCache.getInstance().fetchUrl(ApiCall.toUploadPathByType(mCurNetworkDetails.downloadUri), new Downloader.Callback() {
            @Override
            public void onResult(Downloader.DownloadResult result) {
                String r = result.getAs(String.class);
                if (r != null) {
                    Uri uri = Uri.parse(r);
                    startDownloadTask(uri);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void startDownloadTask(Uri uri) {
        final String md5 = mCurNetworkDetails.md5;
        // The first thumbnail supplies the notification image. getThumb returns null while that
        // view has no drawable.
        final ImageView thumbView = (ImageView) mPreviewContainer.getChildAt(0);
        final DownloadRequest request = new DownloadRequest(uri);
        request.setSavePath(TWEnvHelp.getDownloadPath(
                1, mCurNetworkDetails.title, isThemeTagged() ? 1 : 0));
        // Held until the helper calls onAdded, which blocks duplicate taps while the task is being
        // added.
        holdInput();
        mTWDownloadHelp.addTask(mPackageName, new DownloadTask() {
            @Override
            public Bitmap getThumb() {
                Drawable drawable = thumbView.getDrawable();
                if (drawable == null) {
                    return null;
                }

                return ((BitmapDrawable) drawable).getBitmap();
            }

            @Override
            public DownloadRequest getRequest() {
                return request;
            }

            @Override
            public String getMd5() {
                return md5;
            }

            @Override
            public String getExtra() {
                // Gives "<id>_<title>". For example, id 42 with an empty title gives "42_theme".
                String title = mTitleView.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    title = "theme";
                }
                return mThemeId + "_" + title;
            }

            @Override
            public void onAdded() {
                releaseInput();
            }
        }, mDownloadType,
                isThemeTagged() ? 1 : 0);
        StatisticsMethod.countDownload(this, mTitleView.getText().toString(), mThemeId);
        if (mFromBanner) {
            StatisticsMethod.countBannerDownload(this, mBannerId);
        }
        if (mFromOtherApp) {
            StatisticsMethod.countPushThemeDownloadInfo(this, mPushInfo, mTitleView.getText().toString(), mThemeId);
        }
    }

    private boolean isThemeTagged() {
        // When network details exist, their tag decides. Local details decide only otherwise. With
        // local tag 1 and network tag 0, the result is false.
        boolean local = mCurLocalDetails != null ? mCurLocalDetails.tag == 1 : false;
        boolean remote = mCurNetworkDetails != null ? mCurNetworkDetails.tag == 1 : local;
        return remote;
    }

    private boolean canApplyLocal() {
        // An installed theme can be applied only when no download task exists for it.
        return mCurLocalDetails != null && mDownloadData == null;
    }

    private boolean isDownloaded() {
        return mDownloadData != null && mDownloadData.status == 2;
    }

    private boolean isDownloadWaiting() {
        return mDownloadData != null ? mDownloadData.status == 1 : false;
    }

    private boolean isDownloadPaused() {
        return mDownloadData != null && mDownloadData.status == 3;
    }

    private boolean isDownloadFailed() {
        return mDownloadData != null && mDownloadData.status == 5;
    }

    private boolean isNotInstalled() {
        return mCurLocalDetails == null;
    }

    private boolean canDownload() {
        return isNotInstalled() && mDownloadData == null;
    }

    private void refreshDownloadBar() {
        if (mDownloadBar == null) {
            return;
        }
        // Progress stays 0 without a task. Otherwise the helper computes it from the current and
        // total bytes.
        int progress = 0;
        if (mDownloadData != null) {
            progress = TWDownloadHelp.getDownloadProgress(
                    mDownloadData.currentBytes, mDownloadData.totalBytes);
        }
        updateDownloadBar(progress);
    }

    private void updateDownloadBar(int progress) {
        // Later checks override earlier ones. With status 2, type 2 and progress 40, the text is
        // the updating string followed by " 40%".
        mDownloadBar.setProgress(progress);
        String text = getString(AppResources.string.tw_common_download);
        if (canApplyLocal()) {
            mDownloadBar.setStyle(2);
            text = getString(AppResources.string.tw_common_apply);
        }
        if (isDownloadWaiting()) {
            text = getString(AppResources.string.tw_common_download_waiting);
        }
        if (isDownloaded()) {
            mDownloadBar.setStyle(0);
            text = getString(AppResources.string.tw_common_downloaded);
            if (mDownloadData.type == 2) {
                text = getString(AppResources.string.tw_download_updating);
            }
            text += " " + progress + "%";
        }
        if (isDownloadPaused()) {
            mDownloadBar.setStyle(1);
            text = getString(AppResources.string.tw_download_paused);
        }
        if (isDownloadFailed()) {
            mDownloadBar.setStyle(1);
            text = getString(AppResources.string.tw_download_try);
        }
        // With no install and no task, the bar is drawn full behind the plain download label.
        if (isNotInstalled() && mDownloadData == null) {
            mDownloadBar.setProgress(100);
        }
        mDownloadBar.setText(text);
    }

    private void populatePreviews() {
        // Local previews are preferred. The network URIs are used only when the theme is not
        // installed.
        String uris = null;
        String filePath = null;
        boolean local = false;
        if (mCurLocalDetails != null) {
            uris = mCurLocalDetails.previewUris;
            filePath = mCurLocalDetails.filePath;
            local = true;
        } else {
            uris = mCurNetworkDetails.previewUris;
        }
        String[] previewUrls = uris.split(";");
        // Stored for getPreviews, which the thumbnail click handler uses to build the pager.
        mPreviews = previewUrls;
        final int width = TWEnvHelp.getResources().getDimensionPixelSize(AppResources.DimenRes.tw_theme_preview_width);
        final int height = TWEnvHelp.getResources().getDimensionPixelSize(AppResources.DimenRes.tw_theme_preview_height);
        int i = 0, count = previewUrls.length;
        for (String uri : previewUrls) {
            final PreImageView preview = new PreImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.leftMargin = getResources().getDimensionPixelSize(AppResources.DimenRes.tw_theme_preview_gap_padding);
            // The first child's left margin and the last child's right margin use the wider
            // first-gap value. A single preview gets both.
            if (i == 0) {
                params.leftMargin = getResources().getDimensionPixelSize(AppResources.DimenRes.tw_theme_preview_first_gap_padding);
            }
            if (i == count - 1) {
                params.rightMargin = getResources().getDimensionPixelSize(AppResources.DimenRes.tw_theme_preview_first_gap_padding);
            }
            // Each view's id is set to its index, so the pager can open on the tapped preview.
            mPreviewContainer.addView(preview, i, params);
            preview.setLocal(local);
            preview.setUri(uri);
            preview.setType(3);
            preview.setId(i);
            preview.setFilePath(filePath);
            preview.setOnCustomerClickListener(new PreImageView.OnCustomerClickListener() {
                @Override
                public void onClick() {
                    // Ignores taps while the pager is already showing. Pager views use type 2 and
                    // match-parent size, against type 3 for thumbnails.
                    if (mPreImageViewViewPager == null) {
                        if (mIsOnlineJump) {
                            StatisticsMethod.countOnlineThumbnailClick(ThemeDetailsActivity.this);
                        } else {
                            StatisticsMethod.countLocalThumbnailClick(ThemeDetailsActivity.this);
                        }
                        String[] previewUrls = getPreviews();
                        if (previewUrls == null || previewUrls.length == 0) {
                            return;
                        }
                        List<PreImageView> views = new ArrayList<PreImageView>();
                        for (int j = 0; j < previewUrls.length; j++) {
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            PreImageView imageView = new PreImageView(ThemeDetailsActivity.this);
                            imageView.setLayoutParams(layoutParams);
                            imageView.setLocal(preview.isLocal());
                            imageView.setUri(previewUrls[j]);
                            imageView.setType(2);
                            imageView.setId(j);
                            imageView.setFilePath(preview.getFilePath());
                            views.add(imageView);
                        }
                        showPreviewPager(views, preview);
                        hideSystemUI();
                    }
                }
            });
            i++;
        }

        mPreviewScroller.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
                onPreviewScroll(x);
            }
        });
        // Loads the thumbnails visible at scroll 0 without waiting for a scroll event.
        onPreviewScroll(0);
    }

    /**
     * Show preview pager.
     *
     * @param views   PreImageView list
     * @param preview selected view
     */
    private void showPreviewPager(List<PreImageView> views, PreImageView preview) {
        // Opens on the tapped preview. Tapping a page removes the pager and restores the system
        // UI, and onBackPressed does the same.
        PreImageViewViewPager viewViewPager = new PreImageViewViewPager(this);
        viewViewPager.setPreImageViewList(views);
        viewViewPager.setCurrentView(preview.getId());
        viewViewPager.setOnItemClickListener(new PreImageViewViewPager.OnItemClickListener() {
            @Override
            public void onItemClick() {
                removeViewToRootView(mPreImageViewViewPager);
                mPreImageViewViewPager = null;
                showSystemUI();
            }
        });
        mPreImageViewViewPager = viewViewPager;
        addViewToRootView(viewViewPager);
    }

    private void onPreviewScroll(int scrollX) {
        int screenWidth = TWEnvHelp.getScreenInfo().getScreenWidth();
        // Works out which previews are on screen from the horizontal scroll offset.
        int previewWidth = TWEnvHelp.getResources().getDimensionPixelOffset(AppResources.DimenRes.tw_theme_preview_width);
        int previewGap = TWEnvHelp.getResources().getDimensionPixelOffset(AppResources.DimenRes.tw_theme_preview_gap_padding);
        scrollX -= previewGap;
        // Example with preview width 300, gap 20 and screen width 1080 at scroll 0: scrollX
        // becomes -20, and start is -20/320 = 0 because integer division truncates toward zero.
        // The remainder is -20, so end = (1080 - 20)/320 + 0 = 3.
        int startPosition = scrollX / (previewWidth + previewGap);
        int endPosition = (screenWidth + scrollX % (previewWidth + previewGap)) / (previewWidth + previewGap) + startPosition;
        computeVisibleRange(startPosition, endPosition);
    }

    private void computeVisibleRange(int startPosition, int endPosition) {
        // Widens the range by one on each side and clamps the lower end at 0, so (2, 5) becomes
        // (1, 6) and (0, 3) becomes (0, 4).
        refreshVisibleItems(startPosition > 0 ? startPosition - 1 : 0, endPosition + 1);
    }

    // Loads the previews in the visible range and recycles the others.
    private void refreshVisibleItems(int startPosition, int endPosition) {
        final int count = mPreviewContainer.getChildCount();
        // Clamps only when there is more than one child. The idx < count bound in the load loop
        // covers the single-child case.
        if (endPosition > count - 1 && count > 1) {
            endPosition = count - 1;
        }

        if (mFirstVisiblePos != startPosition || mLastVisiblePos != endPosition) {
            mFirstVisiblePos = startPosition;
            mLastVisiblePos = endPosition;
            // Children inside the range are loaded, and those before or after it are recycled.
            // With 6 children and a range of (0, 4), views 0 to 4 load and view 5 is recycled.
            for (int idx = startPosition; idx <= endPosition && idx < count; idx++) {
                PreImageView view = (PreImageView) mPreviewContainer.getChildAt(idx);
                view.load();
            }

            for (int idx = 0; idx < startPosition; idx++) {
                PreImageView view = (PreImageView) mPreviewContainer.getChildAt(idx);
                view.recycle();
            }

            for (int idx = endPosition + 1; idx < count; idx++) {
                PreImageView view = (PreImageView) mPreviewContainer.getChildAt(idx);
                view.recycle();
            }
        }
    }

    public static byte[] getDownloadThumb(Bitmap bitmap) {
        int width = Utils.dp2Px(TWEnvHelp.getApplicationContext(), 55);
        int height = Utils.dp2Px(TWEnvHelp.getApplicationContext(), 55);
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();

        // scale is the smaller source-to-target ratio. If the 55 dp side is 165 px and the source
        // is 1080x1920, the ratios are 6.55 and 11.64, so scale is 6.55 and the scaled size is
        // about 165x293.
        float scale = Math.min((float) srcWidth / width, (float) srcHeight / height);
        float scaleWidth = srcWidth / scale;
        float scaleHeight = srcHeight / scale;
        // src is the bottom-right target-sized window of the scaled image: about (0, 128, 165,
        // 293) in the example. dst, filled by Utils.mapRect, is truncated to whole pixels and
        // drawn into the full result bitmap.
        RectF src = new RectF(scaleWidth - width, scaleHeight - height, scaleWidth, scaleHeight);
        RectF dst = new RectF();
        Utils.mapRect(dst, src, 0, 0, 0, 0, scale, scale);

        Canvas canvas = new Canvas();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        canvas.drawBitmap(bitmap,
                new Rect((int) dst.left, (int) dst.top, (int) dst.right, (int) dst.bottom),
                new RectF(0, 0, width, height),
                null);
        return BitmapUtils.compressToBytes(result);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsApi.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsApi.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting the worker looper drops runnables that have not run yet. The listener,
        // receiver, timeout message and observer are then removed, so no callback reaches this
        // destroyed page.
        mWorkThread.quit();
        mTWDownloadHelp.removeDataListener(this);
        unregisterLiveWallpaperReceiver();
        mMainHandler.removeMessages(MSG_DELAY_NOTIFY_APPLY_THEME_FAIL);
        unregisterApplyObserver();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes the event, so the back key is also ignored while input is held.
        if (mHoldKeyEvent) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mHoldScreenTouch) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDataChange() {
        // Returns until both the id and the package are known, because the banner path fills them
        // in only after its lookup.
        if (TextUtils.isEmpty(mThemeId) || TextUtils.isEmpty(mPackageName)) {
            return;
        }

        DownloadData data = mTWDownloadHelp.getDownloadData(mPackageName);
        handleDownloadData(data);
    }

    private void handleDownloadData(DownloadData data) {
        // A task that disappears is treated as finished. The local details are re-read on the
        // worker thread, so the bar can switch to apply. The footer is not re-chosen in this case.
        if (data == null && mDownloadData != null) {
            Log.d(TAG, "download success");
            setDownloadData((DownloadData) null);
            mWorkHandler.post(new Runnable() {
                @Override
                public void run() {
                    final ThemeDetails details = loadLocalDetails(mPackageName);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCurLocalDetails = details;
                            refreshDownloadBar();
                        }
                    });
                }
            });
        } else if (data != null && mDownloadData == null) {
            // A task that newly appears replaces any two-button footer with the download bar.
            setDownloadData(data);
            chooseFooter();
            refreshDownloadBar();
        } else {
            int oldStatus = mDownloadStatus;
            setDownloadData(data);
            refreshDownloadBar();

            // The error toast is shown only on a change into status 5 or 3. For example, 2 to 3
            // shows it, while repeated updates at 3 do not. An empty message shows nothing.
            if (oldStatus != mDownloadStatus && (isDownloadFailed() || isDownloadPaused())) {
                String message = DownloadMessages.getDownloadErrorMessage(mDownloadData.reason);
                if (!TextUtils.isEmpty(message)) {
                    if (mToastDialog == null) {
                        mToastDialog = new ToastDialog(this);
                    }
                    mToastDialog.setMessage(message).show();
                }
            }
        }
    }

    /**
     * Keeps mDownloadStatus in step with mDownloadData, using -1 for no task.
     */
    private void setDownloadData(DownloadData data) {
        mDownloadData = data;
        if (data != null) {
            mDownloadStatus = data.status;
        } else {
            mDownloadStatus = -1;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TW_PERMISSION:
                // Both permissions must be granted. The request is made only from the download
                // bar's click listener, so replaying the click resumes the original action.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    mDownloadBar.performClick();
                } else {
                    if (mToastDialog == null) {
                        mToastDialog = new ToastDialog(this);
                    }
                    mToastDialog.setMessage(AppResources.string.tw_dialog_info_permission).show();
                }
        }
    }

    @Override
    public void onBackPressed() {
        // An open preview pager is closed first. A launch from another app returns to the store
        // page, and any other launch uses the default back behaviour.
        if (mPreImageViewViewPager != null) {
            showSystemUI();
            removeViewToRootView(mPreImageViewViewPager);
            mPreImageViewViewPager = null;
        } else if (mFromOtherApp) {
            exitPage();
        } else {
            super.onBackPressed();
        }
    }
}
