/*
 * Shows a swipeable preview of the wallpapers in one wallpaper set and lets the user download a
 * network wallpaper, or apply one that is already local. onCreate turns the intent into a set
 * path, an item path and a start index, then builds the preview. The title and footer panels are
 * built later, once the first load has finished and the shared TWDownloadHelp has initialized, or
 * on the first onDataChange call. The current item's download record is cached in mDownloadData
 * and mDownloadStatus. That record is reloaded on every page change and on every onDataChange
 * call, and it decides both what the footer button does and what the download bar shows. Two hold
 * flags swallow touches and key events while a download task is being added or a share is being
 * prepared. Share file work runs on a private HandlerThread, and its results are posted back to
 * the main-thread handler.
 */
package com.ralsadex.tw.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evlarix.storage.StorageCache;
import com.evlarix.storage.task.Downloader;
import com.ralsadex.download.request.DownloadRequest;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.hawk.ts.config.ProjectConfig;
import com.ralsadex.tw.client.util.DownloadMessages;
import com.ralsadex.tw.client.util.LiveWallpaperHelper;
import com.ralsadex.tw.client.views.CustomDownloadBar;
import com.ralsadex.tw.client.views.dialog.BaseDialog;
import com.ralsadex.tw.client.views.dialog.CheckDialogBuilder;
import com.ralsadex.tw.client.views.dialog.InfoDialogBuilder;
import com.ralsadex.tw.client.views.dialog.LoadingDialogBuilder;
import com.ralsadex.tw.client.views.dialog.ToastDialog;
import com.ralsadex.tw.client.views.wallpaper.WallpaperIconShowView;
import com.ralsadex.tw.core.base.FullBaseActivity;
import com.ralsadex.tw.core.base.NetworkConnectivityManager;
import com.ralsadex.tw.core.base.PermissionUtils;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.ShareHelper;
import com.ralsadex.tw.core.common.StatisticsApi;
import com.ralsadex.tw.core.common.request.ApiCall;
import com.ralsadex.tw.core.common.statistics.StatisticsMethod;
import com.ralsadex.tw.tw.TWDownloadHelp;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.wallpaper.WallpaperItem;
import com.ralsadex.tw.tw.wallpaper.WallpaperLoadingListener;
import com.ralsadex.tw.tw.wallpaper.WallpaperPreView;
import com.ralsadex.tw.tw.wallpaper.local.LocalChooseItem;
import com.ralsadex.tw.tw.wallpaper.network.NetworkWallpaperItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import junit.framework.Assert;

/**
 * Registered with TWDownloadHelp as a data listener in onCreate and removed again in onDestroy, so
 * onDataChange runs only while the activity is set up.
 */
public class WallpaperDetailsActivity extends FullBaseActivity implements View.OnClickListener,
        NoNeedProguard, TWDownloadHelp.DataListener {
    /**
     * Intents with this action carry only a wallpaper id. parseIntentExtras builds the set and
     * item paths from that id, and the back button opens the theme store before finishing.
     */
    private static final String ACTION = "com.ralsadex.hawk.ts.action.wallpaper.detail";
    public static final String EXTRA_WALLPAPER_ITEM_PATH = "wallpaper_item_path";
    public static final String EXTRA_WALLPAPER_CHOOSE_URI = "wallpaper_choose_uri";
    public static final String EXTRA_WALLPAPER_SET_PATH = "wallpaper_set_path";
    public static final String EXTRA_WALLPAPER_ONLINE_JUMP = "is_online_jump";
    public static final String EXTRA_WALLPAPER_ITEM_INDEX = "wallpaper_item_index";
    public static final String EXTRA_WALLPAPER_CLASSIFY_NAME = "wallpaper_classify_name";
    public static final String EXTRA_WALLPAPER_CLASSIFY_ID = "wallpaper_classify_id";
    public static final String EXTRA_WALLPAPER_SPECIAL_NAME = "wallpaper_special_name";
    public static final String EXTRA_WALLPAPER_SPECIAL_ID = "wallpaper_special_id";
    /**
     * Read only for ACTION intents, and passed to the push download statistic in
     * downloadWallpaper.
     */
    public static final String EXTRA_WALLPAPER_PUSH_INFO = "title";
    private static final String EXTRA_WALLPAPER_ID = "wallpaper_id";
    private static final String TAG = "WallpaperDetails";
    /**
     * These three codes tell buildConfirmListener which action the mobile-network confirm dialog
     * runs: start, resume or reset.
     */
    private static final int LISTENER_TYPE_DOWNLOAD = 101;
    private static final int LISTENER_TYPE_DOWNLOAD_RUN = 102;
    private static final int LISTENER_TYPE_DOWNLOAD_RESET = 103;
    /**
     * The share dialog appears only if preparing a share takes longer than this delay, and the
     * input hold is released this long after a share finishes.
     */
    private static final int DELAY_MILLIS = 200;
    private static final int REQUEST_TW_PERMISSION = 1;
    private static final int MSG_SHOW_SHARE_DIALOG = 2;
    /**
     * Stays false until the title and footer panels exist. It ensures they are built only once,
     * from either onLoadingFinished or onDataChange, and it keeps page changes from touching
     * mDownloadBar or mShareImage before those views are created.
     */
    private boolean mInitTitleAndFooter = false;
    private String mSetPath;
    private WallpaperItem mCurItem;
    /**
     * The preview's starting page. It is always 0 for ACTION intents.
     */
    private int mIndex;
    private boolean mIsOnlineJump = false;
    private String mItemPath;
    private WallpaperPreView mWallpaperPreView;
    private WallpaperIconShowView mIconView;
    private Animation mAnimationIn;
    private Animation mAnimationOut;
    private View mTitleView;
    private CustomDownloadBar mDownloadBar;
    private ImageView mBackImageView;
    private ImageView mShareImage;
    private boolean mShowingIcon = false;
    /**
     * Null when the current item is not a NetworkWallpaperItem. Every download-record lookup is
     * skipped in that case, so local items always end up with mDownloadData null.
     */
    private String mWallpaperId;

    private TWDownloadHelp.DownloadData mDownloadData;
    /**
     * Set to -1 when there is no download record. onDataChange compares it before and after a
     * reload to detect status transitions.
     */
    private int mDownloadStatus = -1;

    private BaseDialog mCheckDialog;
    private BaseDialog mInfoDialog;
    private BaseDialog mSetWallpaperProgressDialog;
    private BaseDialog mShareDialog;
    /**
     * Rebuilt by buildConfirmListener before each createMobileNetworkDialog call, because the
     * dialog takes the listener at creation time.
     */
    private CheckDialogBuilder.OnConfirmDialogClickListener mOnCheckDialogClickListener;
    /**
     * Both flags are set together by setInputHold and cleared together by clearInputHold. They are
     * checked by the dispatch overrides, by startDownloadIfAllowed and by shareWallpaper.
     */
    private boolean mHoldScreenTouch;
    private boolean mHoldKeyEvent;

    private String mPushInfo;
    private String mWallpaperClassifyName;
    private String mWallpaperClassifyId;
    private String mWallpaperSpecialName;
    private String mWallpaperSpecialId;

    private ToastDialog mToastDialog;
    /**
     * Set only when the intent action equals ACTION. The back button reads it to decide whether to
     * open the theme store.
     */
    private String mAction;

    private TWDownloadHelp mTWDownloadHelp;
    /**
     * Background thread for share file copies. It is created in onCreate only when the extras
     * parse, and it is quit in onDestroy.
     */
    private HandlerThread mWorkThread;
    private Handler mWorkHandler;

    /**
     * Constructed with no looper argument while the activity is being created, so it is bound to
     * the main thread and its messages and posts run on the UI thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_SHOW_SHARE_DIALOG:
                    // Requires that no share dialog is outstanding. dismissShareDialog nulls the
                    // field, and the input hold keeps a second share from starting while one is
                    // pending.
                    Assert.assertTrue(mShareDialog == null);
                    mShareDialog = new LoadingDialogBuilder(WallpaperDetailsActivity.this)
                            .setImage(AppResources.DrawableRes.tw_ic_loading)
                            .setCancelable(false)
                            .setMessage(AppResources.string.tw_dialog_share).create();
                    mShareDialog.show();
                    break;

                default:
                    break;
            }
        }
    };
    private BroadcastReceiver mLiveWallpaperReceiver;
    /**
     * True only when onCreate got past parseIntentExtras. The lifecycle overrides return early
     * when it is false, because the preview, the work thread and the helper were never set up.
     */
    private boolean mIsCreated;

    /**
     * One click listener handles every button state. The checks run in this order: failed, paused,
     * status 2 or waiting, apply, download. canApply and canDownload both require that there is no
     * download record, so they can only match when none of the first three branches did.
     */
    private void initFooterPanel() {
        Log.d(TAG, "initFooterPanel");
        setFooterLayout(AppResources.LayoutRes.tw_footer_wallpaper_details);
        mDownloadBar = (CustomDownloadBar) findViewById(AppResources.IdRes.download_bar);
        mDownloadBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without both storage permissions the listener only requests them.
                // onRequestPermissionsResult calls performClick when both are granted, which runs
                // this listener again.
                if (!PermissionUtils.checkExternalStoragePermission(TWEnvHelp.getApplicationContext())) {
                    ActivityCompat.requestPermissions(WallpaperDetailsActivity.this, new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_TW_PERMISSION);
                } else {
                    // Clicks are ignored while the preview is being dragged, so a swipe does not
                    // trigger the action for the page that is leaving.
                    if (mWallpaperPreView.getIsDragging()) {
                        return;
                    }
                    if (isDownloadFailed()) {
                        restartDownloadIfAllowed();

                        StatisticsMethod.countWallpaperDownloadButtonClick(WallpaperDetailsActivity.this);
                    } else if (isPaused()) {
                        resumeDownloadIfAllowed();

                        StatisticsMethod.countWallpaperDownloadButtonClick(WallpaperDetailsActivity.this);
                    } else if (isDownloaded() || isWaiting()) {
                        // Style 1 is also what updateDownloadBar uses for paused and failed, so
                        // the bar switches to that look at once, before onDataChange reports the
                        // new status.
                        mDownloadBar.setStyle(1);
                        pauseDownload();

                        StatisticsMethod.countWallpaperDownloadButtonClick(WallpaperDetailsActivity.this);
                        StatisticsMethod.countPauseClick(WallpaperDetailsActivity.this);

                    } else if (canApply()) {
                        if (mIsOnlineJump) {
                            StatisticsMethod.countApplyWallpaperOnlineClick(WallpaperDetailsActivity.this);
                        } else {
                            StatisticsMethod.countApplyWallpaperLocalClick(WallpaperDetailsActivity.this);
                        }
                        applyWallpaper();
                    } else if (canDownload()) {
                        mDownloadBar.setStyle(0);
                        startDownloadIfAllowed();
                        StatisticsMethod.countDownloadButtonClick(WallpaperDetailsActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Wallpapers whose tag is not 1 go to the crop activity. Tag 1 wallpapers are applied
     * directly, and a progress dialog stays up until the result broadcast arrives.
     */
    private void applyWallpaper() {
        if (!isLiveWallpaper()) {
            startCropActivity(mIsOnlineJump);
        } else {
            showSetWallpaperProgress();
            setLiveWallpaper();
        }
    }

    private void setLiveWallpaper() {
        // The receiver is registered before the request is sent, so a result broadcast is not
        // missed.
        registerSetResultReceiver();
        LiveWallpaperHelper.setLiveWallpaper(this, mCurItem.getFilePath());
    }

    private void registerSetResultReceiver() {
        if (mLiveWallpaperReceiver == null) {
            // The receiver is created lazily and unregisters itself after its first result. If the
            // result_code extra is missing it defaults to 3, which takes the failure branch.
            mLiveWallpaperReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 0 means the live wallpaper was applied
                    int resultCode = intent.getIntExtra("result_code", 3);
                    if (resultCode == 0) {
                        dismissSetWallpaperProgress();
                        showApplySuccessToast();
                    } else {
                        dismissSetWallpaperProgress();
                        showApplyFailToast();
                    }
                    unregisterSetResultReceiver();
                }
            };
        }
        registerReceiver(mLiveWallpaperReceiver, new IntentFilter("action.com.vlife.wallpaper.SET_RESULT"));
    }

    /**
     * Also called from onDestroy. The null check makes a second call do nothing.
     */
    private void unregisterSetResultReceiver() {
        if (mLiveWallpaperReceiver != null) {
            unregisterReceiver(mLiveWallpaperReceiver);
            mLiveWallpaperReceiver = null;
        }
    }

    private void showApplyFailToast() {
        new ToastDialog(this).setMessage(AppResources.string.tw_wallpaper_apply_fail).show();
    }

    private void showApplySuccessToast() {
        new ToastDialog(this).setMessage(AppResources.string.tw_wallpaper_apply_success).show();
    }

    /**
     * The dialog is reused while shown. dismissSetWallpaperProgress nulls it, so the next apply
     * builds a fresh one.
     */
    private void showSetWallpaperProgress() {
        if (mSetWallpaperProgressDialog == null) {
            mSetWallpaperProgressDialog = new LoadingDialogBuilder(this)
                    .setImage(AppResources.DrawableRes.tw_ic_loading)
                    .setCancelable(false)
                    .setMessage(AppResources.string.tw_dialog_wallpaper_setting).create();
        }
        mSetWallpaperProgressDialog.show();
    }

    private void dismissSetWallpaperProgress() {
        if (mSetWallpaperProgressDialog != null) {
            mSetWallpaperProgressDialog.dismiss();
            mSetWallpaperProgressDialog = null;
        }
    }

    /**
     * Reached only behind the mInitTitleAndFooter guard. Clicks on the back and share icons are
     * routed to onClick.
     */
    private void initTitlePanel() {
        Log.d(TAG, "initTitlePanel");
        setTitleLayout(AppResources.LayoutRes.tw_title_wallpaper_details_test);
        mTitleView = findViewById(AppResources.IdRes.wallpaper_title_view);
        mBackImageView = (ImageView) findViewById(AppResources.IdRes.iv_back);
        mShareImage = (ImageView) findViewById(AppResources.IdRes.iv_share);
        Utils.setTintIcon(mBackImageView, getResources(), AppResources.DrawableRes.tw_ic_back,
                AppResources.color.tw_clickable_title_btn_white);
        Utils.setTintIcon(mShareImage, getResources(), AppResources.DrawableRes.tw_ic_share,
                AppResources.color.tw_clickable_title_btn_white);
        mBackImageView.setOnClickListener(this);
        mShareImage.setOnClickListener(this);

        // showIconView makes the head background transparent, and showTitleView restores this same
        // color.
        setHeadBgColor(ContextCompat.getColor(this, AppResources.color.tw_background_wallpaper_details_color));
    }

    /**
     * mCurItem and mWallpaperId are set before the data and loading listeners are attached, so the
     * first page-selected and load-finished callbacks already see the current item. The title and
     * footer are not built here.
     */
    private void initContentPanel() {
        Log.d(TAG, "initContentPanel");
        setContentLayout(AppResources.LayoutRes.tw_content_wallpaper_details);
        setContentBgColor(ContextCompat.getColor(this, AppResources.color.tw_common_bg_color));
        mWallpaperPreView = (WallpaperPreView) findViewById(AppResources.IdRes.wvp_preview);
        mWallpaperPreView.setOnPhotoTapListener(new WallpaperPreView.PhotoTapListener() {
            @Override
            public void onPhotoTap() {
                // Each tap on the photo toggles between the title bar and the icon overlay.
                if (mShowingIcon) {
                    showTitleView();
                } else {
                    showIconView();
                }
            }
        });
        mWallpaperPreView.setWallpaperSet(TWEnvHelp.getTWDataManager().getWallpaperSet(mSetPath));

        // The overlay fills the content frame and starts hidden. Its top inset is the status bar
        // height plus a top margin, so it sits below the status bar.
        mIconView = new WallpaperIconShowView(this);
        mIconView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int offset = Utils.getStatusHeight(this) + getResources()
                .getDimensionPixelOffset(AppResources.DimenRes.tw_wallpaper_icon_view_margin_top);
        int left = getResources().getDimensionPixelOffset(AppResources.DimenRes.tw_wallpaper_icon_view_margin_left);
        params.setMargins(left, offset, left, 0);
        mIconView.setLayoutParams(params);
        ((FrameLayout) findViewById(AppResources.IdRes.wallpaper_content)).addView(mIconView);

        // The initial item is looked up from mItemPath, separately from the start index given to
        // the preview.
        mCurItem = (WallpaperItem) TWEnvHelp.getTWDataManager().getTWObject(mItemPath);

        String imagePath = getIntent().getStringExtra(EXTRA_WALLPAPER_CHOOSE_URI);
        // A non-empty choose URI means the item at mItemPath is treated as a LocalChooseItem, and
        // the URI is attached to it.
        if (!TextUtils.isEmpty(imagePath)) {
            ((LocalChooseItem) mCurItem).setUri(Uri.parse(imagePath));
        }

        updateWallpaperId();

        mWallpaperPreView.setFirstIndex(mIndex);
        mWallpaperPreView.setDataListener(new WallpaperPreView.DataListener() {
            @Override
            public void onPageSelected(int index, TWPath item) {
                Log.d(TAG, "index = " + index + ",item = " + item);

                // Each page change replaces the current item and reloads its download record, so
                // the button state follows the page being shown.
                mCurItem = (WallpaperItem) TWEnvHelp.getTWDataManager().getTWObject(item);

                updateWallpaperId();

                TWDownloadHelp.DownloadData data = null;
                if (mWallpaperId != null) {
                    data = mTWDownloadHelp.getDownloadData(mWallpaperId);
                }

                setDownloadData(data);

                // Before the title and footer exist, only the data state is updated here. The
                // first bar refresh happens in onLoadingFinished or onDataChange.
                if (mInitTitleAndFooter) {
                    refreshDownloadBar();

                    updateShareVisibility();
                    // The author is reported as the classification argument and the classification
                    // as the type argument, the same mapping downloadWallpaper uses.
                    String classification = mCurItem.getAuthor();
                    String type = mCurItem.getClassification();
                    StatisticsMethod.countWallpaperBrowser(WallpaperDetailsActivity.this, "wallpaper", classification, type);
                }
            }
        });
        mWallpaperPreView.setLoadingListener(new WallpaperLoadingListener() {
            @Override
            public void onLoadingStarted() {
                Log.d(TAG, "onLoadingStarted");
            }

            @Override
            public void onLoadingFinished(boolean loadingFailed) {
                // The listener removes itself, so this block runs only for the first finished
                // load.
                mWallpaperPreView.setLoadingListener(null);
                Log.d(TAG, "onLoadingFinished loadingFailed = " + loadingFailed);
                // An empty set leaves nothing to show, so the activity closes.
                if (mWallpaperPreView.getWallpaperSize() == 0) {
                    finish();

                    return;
                }
                // If the helper has not finished initializing, building the panels is left to
                // onDataChange, which builds them on its first call.
                if (mTWDownloadHelp.isInitFinish()) {
                    initTitlePanel();
                    initFooterPanel();
                    mInitTitleAndFooter = true;

                    TWDownloadHelp.DownloadData data = null;
                    if (mWallpaperId != null) {
                        data = mTWDownloadHelp.getDownloadData(mWallpaperId);
                    }
                    setDownloadData(data);

                    refreshDownloadBar();
                    updateShareVisibility();
                }
            }
        });
    }

    /**
     * Keeps mDownloadStatus in step with the record. For example, a record with status 3 gives 3,
     * and null gives -1.
     */
    private void setDownloadData(TWDownloadHelp.DownloadData data) {
        mDownloadData = data;
        if (data != null) {
            mDownloadStatus = data.status;
        } else {
            mDownloadStatus = -1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this returns false the activity is already finishing. Nothing else is created and
        // mIsCreated stays false.
        if (parseIntentExtras()) {
            mWorkThread = new HandlerThread("Wallpaper details thread");
            mWorkThread.start();
            mWorkHandler = new Handler(mWorkThread.getLooper());
            // The listener is added before initContentPanel, so data changes during the first load
            // reach onDataChange.
            mTWDownloadHelp = TWEnvHelp.getWDownloadHelp();
            mTWDownloadHelp.addDataListener(this);
            initContentPanel();
            loadAnimations();
            mIsCreated = true;
        }
    }

    /**
     * Returns false only for an ACTION intent whose id is empty or the literal "null". For id "42"
     * the set path becomes "/NW/all/launcher/42", the item path "/NW/item/42", the index 0 and the
     * online-jump flag true. The classify and special extras are read only on the non-ACTION path.
     */
    private boolean parseIntentExtras() {
        Intent intent = getIntent();
        if (ACTION.equals(intent.getAction())) {
            mAction = ACTION;
            String wallpaperId = intent.getStringExtra(EXTRA_WALLPAPER_ID);
            mPushInfo = intent.getStringExtra(EXTRA_WALLPAPER_PUSH_INFO);
            if (TextUtils.isEmpty(wallpaperId) || "null".equals(wallpaperId)) {
                openThemeStore();
                finish();
                return false;
            } else {
                mSetPath = "/NW/all/launcher/" + wallpaperId;
                mItemPath = "/NW/item/" + wallpaperId;
                mIndex = 0;
                mIsOnlineJump = true;
            }
        } else {
            mSetPath = getIntent().getStringExtra(EXTRA_WALLPAPER_SET_PATH);
            mIndex = getIntent().getIntExtra(EXTRA_WALLPAPER_ITEM_INDEX, 0);
            mItemPath = getIntent().getStringExtra(EXTRA_WALLPAPER_ITEM_PATH);
            mIsOnlineJump = getIntent().getBooleanExtra(EXTRA_WALLPAPER_ONLINE_JUMP, false);
            mWallpaperClassifyName = getIntent().getStringExtra(EXTRA_WALLPAPER_CLASSIFY_NAME);
            mWallpaperClassifyId = getIntent().getStringExtra(EXTRA_WALLPAPER_CLASSIFY_ID);
            mWallpaperSpecialName = getIntent().getStringExtra(EXTRA_WALLPAPER_SPECIAL_NAME);
            mWallpaperSpecialId = getIntent().getStringExtra(EXTRA_WALLPAPER_SPECIAL_ID);
        }
        return true;
    }

    private void updateShareVisibility() {
        // The lowest bit of getSupportedOperations controls the share icon. Operations 3 shows the
        // icon and counts a share-shown statistic, while 2 hides it.
        if ((mCurItem.getSupportedOperations() & 1) == 0) {
            mShareImage.setVisibility(View.GONE);
        } else {
            mShareImage.setVisibility(View.VISIBLE);
            StatisticsMethod.countShareShow(this);
        }
    }

    private boolean isLocalReady() {
        return mCurItem.getState() == 1;
    }

    private boolean isLiveWallpaper() {
        return mCurItem.getTag() == 1;
    }

    private boolean isRemoteOnly() {
        return mCurItem.getState() == 2;
    }

    /**
     * A remote-only item (state 2) offers download only while it has no download record. Once a
     * task exists, the status predicates below decide what the button does.
     */
    private boolean canDownload() {
        return isRemoteOnly() && mDownloadData == null;
    }

    private boolean canApply() {
        return isLocalReady() && mDownloadData == null;
    }

    private boolean isWaiting() {
        return mDownloadData != null ? mDownloadData.status == 1 : false;
    }

    private boolean isPaused() {
        return mDownloadData != null && mDownloadData.status == 3;
    }

    private boolean isDownloaded() {
        return mDownloadData != null && mDownloadData.status == 2;
    }

    private boolean isDownloadFailed() {
        return mDownloadData != null && mDownloadData.status == 5;
    }

    /**
     * Non-APK builds resume at once. Otherwise the download resumes when network preference 1 is
     * set or no mobile network is connected, and in any other case a confirm dialog decides.
     * restartDownloadIfAllowed and startDownloadIfAllowed use the same gate.
     */
    private void resumeDownloadIfAllowed() {
        if (!ProjectConfig.isApkVersion()) {
            resumeDownload();
        } else {
            if (TWEnvHelp.getNetworkSP(this, 1) || !NetworkConnectivityManager.isMobileNetWorkConnected(this)) {
                resumeDownload();
            } else {
                buildConfirmListener(LISTENER_TYPE_DOWNLOAD_RUN);
                createMobileNetworkDialog();
                mCheckDialog.show();
            }
        }
    }

    private void resumeDownload() {
        mDownloadBar.setStyle(0);
        // Reached only in states that have a download record, and a record is only loaded when
        // mWallpaperId is non-null.
        Assert.assertTrue(mWallpaperId != null);
        mTWDownloadHelp.resumeTask(mWallpaperId);
    }

    private void pauseDownload() {
        Assert.assertTrue(mWallpaperId != null);
        mTWDownloadHelp.pauseTask(mWallpaperId);
    }

    private void restartDownloadIfAllowed() {
        if (!ProjectConfig.isApkVersion()) {
            restartDownload();
        } else {
            if (TWEnvHelp.getNetworkSP(this, 1) || !NetworkConnectivityManager.isMobileNetWorkConnected(this)) {
                restartDownload();
            } else {
                buildConfirmListener(LISTENER_TYPE_DOWNLOAD_RESET);
                createMobileNetworkDialog();
                mCheckDialog.show();
            }
        }
    }

    private void restartDownload() {
        mDownloadBar.setStyle(0);
        Assert.assertTrue(mWallpaperId != null);
        mTWDownloadHelp.resetTask(mWallpaperId);
     }

    /**
     * Only NetworkWallpaperItem carries an id. Every other item gets null, which turns off
     * download lookups for it.
     */
    private void updateWallpaperId() {
        if (mCurItem instanceof NetworkWallpaperItem) {
            mWallpaperId = ((NetworkWallpaperItem) mCurItem).getWallpaperId();
        } else {
            mWallpaperId = null;
        }

        Log.d(TAG, "mWallpaperId = " + mWallpaperId);
    }

    /**
     * Returns silently when input is held, the helper is not initialized, the item has no download
     * URI, or the preview has no current image view to take a thumbnail from. The cast relies on
     * the item being a NetworkWallpaperItem.
     */
    private void startDownloadIfAllowed() {
        if (isInputHeld()) {
            return;
        }

        if (!mTWDownloadHelp.isInitFinish()) {
            return;
        }

        if (TextUtils.isEmpty(((NetworkWallpaperItem) mCurItem).getDownloadUri())) {
            return;
        }

        ImageView imageView = mWallpaperPreView.getCurImageView();
        if (imageView == null) {
            return;
        }

        if (!ProjectConfig.isApkVersion()) {
            startDownload();
        } else {
            if (TWEnvHelp.getNetworkSP(this, 1) || !NetworkConnectivityManager.isMobileNetWorkConnected(this)) {
                startDownload();
            } else {
                buildConfirmListener(LISTENER_TYPE_DOWNLOAD);
                createMobileNetworkDialog();
                mCheckDialog.show();
            }
        }
    }

    /**
     * The dialog takes whatever mOnCheckDialogClickListener holds right now, so
     * buildConfirmListener must run first. All three callers call it first.
     */
    private void createMobileNetworkDialog() {
        mCheckDialog = new CheckDialogBuilder(this).setMessage(AppResources.string.tw_dialog_mobile_network_download)
                .setCheckBoxMsg(AppResources.string.tw_dialog_always_download)
                .setConfirmText(AppResources.string.tw_dialog_download).setAlertVisible(true)
                .setCancelText(AppResources.string.tw_dialog_cancel)
                .setOnConfirmDialogClickListener(mOnCheckDialogClickListener)
                .create();
    }

    private void buildConfirmListener(final int type) {
        mOnCheckDialogClickListener = new CheckDialogBuilder.OnConfirmDialogClickListener() {
            @Override
            public void onConfirm(boolean isCheck) {
                // Stores the checkbox state under network preference 1 before running the chosen
                // action.
                TWEnvHelp.setNetworkWorkSP(WallpaperDetailsActivity.this, 1,
                        isCheck);
                mCheckDialog.dismiss();
                switch (type) {
                    case LISTENER_TYPE_DOWNLOAD:
                        startDownload();
                        break;
                    case LISTENER_TYPE_DOWNLOAD_RUN:
                        resumeDownload();
                        break;
                    case LISTENER_TYPE_DOWNLOAD_RESET:
                        restartDownload();
                        break;
                    default:
                        break;
                }
                // A checked box is followed by an informational dialog once the action has
                // started.
                if (isCheck) {
                    showMobileNetworkInfoDialog();
                }
            }

            @Override
            public void onCancel(boolean isCheck) {
                // Cancel only dismisses the dialog. Nothing is downloaded and the hold flags are
                // left unchanged.
                mCheckDialog.dismiss();
            }
        };
    }

    private void showMobileNetworkInfoDialog() {
        mInfoDialog = new InfoDialogBuilder(this)
                .setMessage(AppResources.string.tw_dialog_turn_off_mobile_network)
                .setOnConfirmDialogClickListener(new InfoDialogBuilder.OnConfirmDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        mInfoDialog.dismiss();
                    }
                }).create();
        mInfoDialog.show();
    }

    private void startDownload() {
        // The item and image view are captured before the asynchronous fetch, so the result
        // applies to the page that was current at click time. Only a non-null string result
        // continues, and errors are ignored, leaving the bar unchanged.
        final NetworkWallpaperItem item = (NetworkWallpaperItem) mCurItem;
        final ImageView imageView = mWallpaperPreView.getCurImageView();
        String url = item.getDownloadUri();
        StorageCache storageCache = StorageCache.getInstance();
        storageCache.fetchUrl(ApiCall.toUploadPathByType(url), new Downloader.Callback() {
            @Override
            public void onResult(Downloader.DownloadResult result) {
                String path = result.getAs(String.class);
                if (path != null) {
                    Uri downloadUri = Uri.parse(path);
                    downloadWallpaper(downloadUri, item, imageView);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });

    }

    /**
     * Downloads the item and preview that were current when the button was pressed, even if
     * another wallpaper is shown when the URL result arrives.
     */
    private void downloadWallpaper(Uri downloadUri, NetworkWallpaperItem item, final ImageView imageView) {
        // Taken from the captured item rather than mWallpaperId, which may already belong to
        // another page.
        final String wallpaperId = item.getWallpaperId();

        // block input until the task has been added
        setInputHold();

        final String md5 = item.getMd5();
        final DownloadRequest request = new DownloadRequest(downloadUri);
        // The current time in milliseconds and the item tag are passed as parts of the save path.
        request.setSavePath(TWEnvHelp.getDownloadPath(2,
                Long.toString(System.currentTimeMillis()), item.getTag()));

        final String classification = item.getAuthor();
        final String type = item.getClassification();

        // The thumbnail comes from the captured view's drawable, or null when it has none. onAdded
        // releases the input hold, so touches and keys are swallowed until the helper reports the
        // task as added.
        mTWDownloadHelp.addTask(wallpaperId, new TWDownloadHelp.DownloadTask() {
            @Override
            public Bitmap getThumb() {
                Drawable drawable = imageView.getDrawable();
                return drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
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
                // With an empty author and classification "nature", this returns "wallpaper_"
                // followed by the localized wallpaper string, then "_nature".
                String classificationCopy = classification;
                String typeCopy = type;
                if (TextUtils.isEmpty(classificationCopy)) {
                    classificationCopy = "wallpaper";
                }
                if (TextUtils.isEmpty(type)) {
                    typeCopy = "default";
                }
                return classificationCopy + "_" + TWEnvHelp.getResources().getString(AppResources.string.tw_common_wallpaper)
                        + "_" + typeCopy;
            }

            @Override
            public void onAdded() {
                clearInputHold();
            }
        }, 1, item.getTag());

        // The classify and topic statistics are sent only when their ids are non-empty. The push
        // statistic is sent only for ACTION intents.
        StatisticsMethod.countWallpaperDownload(this, "wallpaper", wallpaperId, type, classification);
        if (!TextUtils.isEmpty(mWallpaperClassifyId)) {
            StatisticsMethod.countWallpaperClassifyDownload(this, mWallpaperClassifyId, mWallpaperClassifyName);
        }
        if (!TextUtils.isEmpty(mWallpaperSpecialId)) {
            StatisticsMethod.countWallpaperTopicsDownload(this, mWallpaperSpecialId, mWallpaperSpecialName);
        }
        if (ACTION.equals(getIntent().getAction())) {
            StatisticsMethod.countPushWallpaperDownloadInfo(this, mPushInfo, "wallpaper", wallpaperId, classification);
        }
    }

    private void clearInputHold() {
        mHoldScreenTouch = false;
        mHoldKeyEvent = false;
    }

    private void setInputHold() {
        mHoldScreenTouch = true;
        mHoldKeyEvent = true;
    }

    private void startCropActivity(boolean isOnlineJump) {
        // The crop activity receives a file URI built from the current item's file path, and the
        // intent is limited to this app's package.
        Intent intent = new Intent("com.ralsadex.hawk.ts.CROP");
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_WALLPAPER_CHOOSE_URI, Uri.fromFile(new File(mCurItem.getFilePath())).toString());
        intent.putExtra(EXTRA_WALLPAPER_ONLINE_JUMP, isOnlineJump);
        startActivity(intent);
    }

    /**
     * Later checks overwrite earlier titles, so the order of precedence is download, apply, status
     * 2, waiting, paused, failed. For example, status 2 with progress 40 gives style 0 and the
     * tw_common_downloaded text plus " 40%". canDownload sets the progress to 100.
     */
    private void updateDownloadBar(int progress) {
        mDownloadBar.setProgress(progress);
        String title = getString(AppResources.string.tw_common_download);

        if (canApply()) {
            mDownloadBar.setStyle(2);
            title = getString(AppResources.string.tw_wallpaper_set);
        }
        if (isDownloaded() || isWaiting()) {
            mDownloadBar.setStyle(0);
            title = getString(AppResources.string.tw_common_downloaded) + " " + progress + "%";
        }
        if (isWaiting()) {
            title = getString(AppResources.string.tw_common_download_waiting);
        }

        if (isPaused()) {
            mDownloadBar.setStyle(1);
            title = getString(AppResources.string.tw_download_paused);
        }
        if (isDownloadFailed()) {
            mDownloadBar.setStyle(1);
            title = getString(AppResources.string.tw_download_try);
        }

        if (canDownload()) {
            mDownloadBar.setProgress(100);
        }

        mDownloadBar.setText(title);
    }

    /**
     * Does nothing until the footer exists. Progress is computed from the record's current and
     * total bytes, and it is 0 when there is no record.
     */
    private void refreshDownloadBar() {
        if (mDownloadBar != null) {
            int progress = 0;
            if (mDownloadData != null) {
                progress = TWDownloadHelp.getDownloadProgress(mDownloadData.currentBytes, mDownloadData.totalBytes);
            }
            updateDownloadBar(progress);
        }
    }

    private void loadAnimations() {
        mAnimationIn = AnimationUtils.loadAnimation(this, AppResources.AnimRes.tw_anim_alpha_in);
        mAnimationOut = AnimationUtils.loadAnimation(this, AppResources.AnimRes.tw_anim_alpha_out);
    }

    /**
     * Ignored until the title panel exists. showTitleView has no such guard, but it is only
     * reached after this method has set mShowingIcon.
     */
    private void showIconView() {
        if (mTitleView == null) {
            return;
        }
        mIconView.setVisibility(View.VISIBLE);
        mIconView.startAnimation(mAnimationIn);
        mTitleView.setVisibility(View.INVISIBLE);
        mTitleView.setAnimation(mAnimationOut);
        setHeadBgColor(ContextCompat.getColor(this, AppResources.color.transparent));

        mShowingIcon = true;
        mWallpaperPreView.setShowingIcon(mShowingIcon);
    }

    private void showTitleView() {
        mIconView.setVisibility(View.INVISIBLE);
        mIconView.startAnimation(mAnimationOut);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setAnimation(mAnimationIn);
        setHeadBgColor(ContextCompat.getColor(this, AppResources.color.tw_background_wallpaper_details_color));

        mShowingIcon = false;
        mWallpaperPreView.setShowingIcon(mShowingIcon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns early when onCreate did not set up the activity. onPause and onDestroy do the
        // same.
        if (!initPanels()) {
            return;
        }
        mWallpaperPreView.resume();
        // The local file check is started here and stopped in onPause, so it runs only while the
        // activity is resumed.
        TWEnvHelp.getLocalFileCheckHelp().startCheck();
        StatisticsApi.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!initPanels()) {
            return;
        }
        mWallpaperPreView.pause();
        TWEnvHelp.getLocalFileCheckHelp().stopCheck();
        StatisticsApi.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!initPanels()) {
            return;
        }
        mWallpaperPreView.setLoadingListener(null);
        mWallpaperPreView.setDataListener(null);
        mTWDownloadHelp.removeDataListener(this);
        // Pending work-thread posts are removed before the thread quits, so queued share copies
        // are dropped.
        mWorkHandler.removeCallbacksAndMessages(null);
        mWorkHandler = null;
        mWorkThread.quit();
        mWorkThread = null;
        unregisterSetResultReceiver();
    }

    // Input is swallowed while a download is being added or a share is prepared
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event without dispatching it to the views.
        return mHoldScreenTouch || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return mHoldKeyEvent || super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResources.IdRes.iv_back) {
            // For push-action entries, the theme store wallpaper page is opened before finishing,
            // with the same extras as openThemeStore.
            if (ACTION.equals(mAction)) {
                Intent intent = new Intent();
                intent.setAction("com.ralsadex.tw.sdk.action.THEMESTORE");
                intent.putExtra("startPage", 1);
                intent.putExtra("wallpaperPage", 1);
                intent.setPackage(getPackageName());
                startActivity(intent);
            }
            finish();
        } else if (id == AppResources.IdRes.iv_share) {
            shareWallpaper();
        }
    }

    private boolean isInputHeld() {
        return mHoldScreenTouch || mHoldKeyEvent;
    }

    /**
     * Input is held, a share dialog is scheduled for 200 ms later, and the file work runs on the
     * work thread. The main thread then cancels the pending dialog message, dismisses the dialog
     * if it is showing, shares or shows a toast, and releases the hold 200 ms later. If the work
     * finishes within 200 ms, the dialog never appears.
     */
    private void shareWallpaper() {
        if (isInputHeld()) {
            return;
        }

        StatisticsMethod.countWallpaperShareClick(this);

        final File shareFile = mCurItem.getShareFile();
        if (shareFile == null) {
            if (mToastDialog == null) {
                mToastDialog = new ToastDialog(this);
            }
            mToastDialog.setMessage(AppResources.string.tw_toast_share_no_data).show();
            return;
        }

        setInputHold();
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_SHARE_DIALOG, DELAY_MILLIS);

        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                File file = null;
                String path = shareFile.getAbsolutePath();
                // Only the last three characters are compared. "a.jpg" is shared as it is, while
                // "a.png" ends in "png" and is copied into a .jpg cache file.
                String extension = path.substring(path.length() - 3);
                if ("jpg".equals(extension)) {
                    file = shareFile;
                } else {
                    file = copyToCacheFile(shareFile);
                }

                final File finalFile = file;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.removeMessages(MSG_SHOW_SHARE_DIALOG);
                        dismissShareDialog();

                        if (finalFile != null) {
                            ShareHelper.shareImage(WallpaperDetailsActivity.this, "", TWEnvHelp.getResources().getString(AppResources.string.tw_share_wallpaper_description) + ShareHelper.getShareSuffix(), finalFile);
                        } else {
                            if (mToastDialog == null) {
                                mToastDialog = new ToastDialog(WallpaperDetailsActivity.this);
                            }
                            mToastDialog.setMessage(AppResources.string.tw_share_fail).show();
                        }

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clearInputHold();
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
     * The copy is named with the current time in milliseconds plus ".jpg", inside the share
     * directory. The method returns null when Utils.copyToFile reports failure. deleteShareTemp is
     * called with the same time value after the copy.
     */
    private File copyToCacheFile(File source) {
        FileInputStream is = null;
        File file = null;
        try {
            is = new FileInputStream(source.getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        long time = System.currentTimeMillis();
        String path = ShareHelper.getShareDir(this).getAbsolutePath()
                + File.separator + time + ".jpg";
        boolean result = Utils.copyToFile(is, new File(path));
        if (result) {
            file = new File(path);
        }
        ShareHelper.deleteShareTemp(this, time);
        return file;
    }

    /**
     * Builds the title and footer on the first call if they do not exist yet. The old status is
     * kept before reloading, so the error toast fires only on a transition into failed or paused.
     * For example, 2 to 3 shows the toast, while repeated calls at 3 do not.
     */
    @Override
    public void onDataChange() {
        if (!mInitTitleAndFooter) {
            initTitlePanel();
            initFooterPanel();
            mInitTitleAndFooter = true;
        }

        int status = mDownloadStatus;
        TWDownloadHelp.DownloadData data = null;
        if (mWallpaperId != null) {
            data = mTWDownloadHelp.getDownloadData(mWallpaperId);
        }

        setDownloadData(data);
        refreshDownloadBar();
        updateShareVisibility();

        if (status != mDownloadStatus) {
            if (isDownloadFailed() || isPaused()) {
                // mDownloadData is non-null here, because isDownloadFailed and isPaused both
                // require a record.
                String text = DownloadMessages.getDownloadErrorMessage(mDownloadData.reason);
                if (!TextUtils.isEmpty(text)) {
                    if (mToastDialog == null) {
                        mToastDialog = new ToastDialog(WallpaperDetailsActivity.this);
                    }
                    mToastDialog.setMessage(text).show();
                }
            }
        }
   }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TW_PERMISSION:
                // Both results must be granted, matching the request order of read and then write
                // storage. performClick runs the footer listener again, and the permission check
                // now passes.
                if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (mDownloadBar != null) {
                        mDownloadBar.performClick();
                    }
                } else {
                    if (mToastDialog == null) {
                        mToastDialog = new ToastDialog(WallpaperDetailsActivity.this);
                    }
                    mToastDialog.setMessage(AppResources.string.tw_dialog_info_permission).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reports whether onCreate finished setting up the activity.
     */
    boolean initPanels() {
        return mIsCreated;
    }

    /**
     * Opens the theme store's wallpaper page within this app's package. It is used when an ACTION
     * intent has no usable id.
     */
    private void openThemeStore() {
        Intent intent = new Intent();
        intent.setAction("com.ralsadex.tw.sdk.action.THEMESTORE");
        intent.putExtra("startPage", 1);
        intent.putExtra("wallpaperPage", 1);
        intent.setPackage(getPackageName());
        startActivity(intent);
    }

}
