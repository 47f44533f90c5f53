/*
 * Runs the launcher's home screen: it builds a GL view tree inside an Android container and
 * connects the workspace, dock, folders, delete zone and search views through one drag controller.
 * It also registers the app-data, content, settings and permission observers that keep those views
 * current. On first run, the guide being tapped through (onReady) and the desktop data finishing
 * loading (onDataLoaded) both have to happen before runDeferredStartup hides the loading view,
 * starts the boost-and-permission flow, reports stored one-shot values and loads ads. The activity
 * also places widgets and shortcuts returned by other screens, handles the home, back and menu
 * keys, and prompts the user to make it the default home app by dialog or notification. A static
 * activeInstance and the flags firstEnterHandled and guideShown are the state shared across these
 * steps.
 */
package com.ralsadex.launcherpro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.graphics.engine.GLActivity;
import com.graphics.engine.animation.AlphaAnimation;
import com.graphics.engine.view.GLContentView;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.graphics.engine.widget.GLImageView;
import com.net.core.service.config.ConfigManager;
import com.net.core.service.connect.ResponseCallback;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.hawk.theme.ThemeApplyLauncher;
import com.ralsadex.launcherpro.appdrawer.fastsearch.FastSearchView;
import com.ralsadex.launcherpro.appwidget.AppWidgetHelper;
import com.ralsadex.launcherpro.cleanmaster.CleanItemView;
import com.ralsadex.launcherpro.cleanmaster.MemoryCleaner;
import com.ralsadex.launcherpro.cleanmaster.ProCleanWidgetView;
import com.ralsadex.launcherpro.common.appmanager.AppDataManager;
import com.ralsadex.launcherpro.common.appmanager.AppListObserver;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.DataChangeManager;
import com.ralsadex.launcherpro.common.appmanager.ItemDataManager;
import com.ralsadex.launcherpro.common.appmanager.ItemObserver;
import com.ralsadex.launcherpro.common.appmanager.SmsCallLogLoader;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.common.cell.state.CellRectUtils;
import com.ralsadex.launcherpro.common.control.ActiveItemList;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.control.SearchViewManager;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.common.drag.DropTarget;
import com.ralsadex.launcherpro.common.observer.LauncherObserver;
import com.ralsadex.launcherpro.common.util.ChannelUtil;
import com.ralsadex.launcherpro.common.util.DeviceConfig;
import com.ralsadex.launcherpro.common.util.DisplayUtils;
import com.ralsadex.launcherpro.common.util.LauncherHelper;
import com.ralsadex.launcherpro.common.util.VersionDisplay;
import com.ralsadex.launcherpro.common.view.GLTopContainer;
import com.ralsadex.launcherpro.common.view.GLTopCoverContainer;
import com.ralsadex.launcherpro.common.view.GLTopCoverView;
import com.ralsadex.launcherpro.common.view.LauncherTopContainer;
import com.ralsadex.launcherpro.common.view.suppert.ScrollerViewGroup;
import com.ralsadex.launcherpro.data.PreferenceStore;
import com.ralsadex.launcherpro.datasync.DesktopDataPresenter;
import com.ralsadex.launcherpro.debug.DebugFlags;
import com.ralsadex.launcherpro.deletezone.DeleteZone;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.folder.Folder;
import com.ralsadex.launcherpro.folder.HideFolder2;
import com.ralsadex.launcherpro.guide.DefaultLauncherDialog;
import com.ralsadex.launcherpro.guide.functionGuide.FunctionGuideView;
import com.ralsadex.launcherpro.guide.functionGuide.SettingGuideRequired;
import com.ralsadex.launcherpro.guide.quickguide.GuideSequence;
import com.ralsadex.launcherpro.helper.BackupChecker;
import com.ralsadex.launcherpro.helper.NotificationChecker;
import com.ralsadex.launcherpro.iconmenu.CallContactsObserver;
import com.ralsadex.launcherpro.iconmenu.IconMenuManager;
import com.ralsadex.launcherpro.indicator.IndicatorView;
import com.ralsadex.launcherpro.permission.PermissionHelper;
import com.ralsadex.launcherpro.preview.AddingPreview;
import com.ralsadex.launcherpro.preview.DragPreview;
import com.ralsadex.launcherpro.preview.addingtool.widget.WidgetContentView;
import com.ralsadex.launcherpro.recommend.RecommendReportManagerImpl;
import com.ralsadex.launcherpro.recommend.RecommendUtil;
import com.ralsadex.launcherpro.search.SearchBarView;
import com.ralsadex.launcherpro.search.SearchManager;
import com.ralsadex.launcherpro.search.contacts.ContactsLoader;
import com.ralsadex.launcherpro.search.data.model.AppInfo;
import com.ralsadex.launcherpro.search.util.AppListSource;
import com.ralsadex.launcherpro.wallpaper.WallpaperController;
import com.ralsadex.launcherpro.workspace.view.Workspace;
import com.ralsadex.mibc.recomendads.AdsHelper;
import com.ralsadex.mibc.recomendads.ServerAdsLoader;
import com.ralsadex.mibc.recomendads.builder.RecommendViewBuilder;
import com.ralsadex.mibc.recomendads.event.EventManager;
import com.ralsadex.mibc.recomendads.model.AppAdsItem;
import com.ralsadex.settings.ILauncherSettings;
import com.ralsadex.settings.ILauncherSettingsPolicy;
import com.ralsadex.settings.LauncherSetting;
import com.ralsadex.settings.LauncherSettingException;
import com.ralsadex.settings.SettingItemChangeUtil;
import com.ralsadex.settings.SettingUtil;
import com.ralsadex.settings.SettingsException;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The activity listens for launcher setting changes and memory level changes. Only one instance is
 * meant to be live, which activeInstance tracks: a newly created instance finishes and tears down
 * any previous one.
 */
public class LauncherActivity extends GLActivity implements ILauncherSettings.ISettingsDataChange,
        MemoryCleaner.MemoryListener {
    private static final String TAG = "LauncherActivity";

    /**
     * The extra's value is compared with its own key, so onNewIntent treats an intent as a
     * search-notification click only when this extra holds exactly this same string.
     */
    public static final String searchNotificationClickKey = "search_notification_click";
    /**
     * Works like searchNotificationClickKey: an intent whose extra of this name holds this same
     * string opens the app info or market page, from onCreate on a fresh start or from
     * onNewIntent.
     */
    public static final String launcherUpdateKey = "launcher_update";

    /**
     * Used both as the notification id and as the PendingIntent request code in
     * showSetDefaultNotification, so each new prompt replaces the earlier notification and
     * refreshes its intent.
     */
    private static final int defaultNotificationId = 1;
    private static final int requestCodeSettings = 291;
    private static final int requestCodeDefault = 292;

    /**
     * Checked through checkSelfPermission in readSmsAndCallLog together with
     * permissionReadCallLog; both must be granted before SMS and call logs are read on
     * runtime-permission devices.
     */
    public static String permissionReadSms = "android.permission.READ_SMS";
    public static String permissionReadCallLog = "android.permission.READ_CALL_LOG";
    public static String permissionReadContacts = "android.permission.READ_CONTACTS";
    /**
     * Set in onCreate and cleared by the guarded body of onDestroy. The permission callback's
     * onComplete reads it, so it acts on whichever instance is current when the request finishes.
     */
    private static LauncherActivity activeInstance;

    /**
     * The Android container from the layout: contentView is inserted at index 0 beneath its other
     * children. Both getTopContainer and getContentContainer return it.
     */
    private LauncherTopContainer topContainer;
    private GLContentView contentView;
    /**
     * An Android layer set as the overlay group of contentView. getContentView and getRootLayout
     * both return it.
     */
    private FrameLayout wrapperView;

    /**
     * Built in bindDragController only after initViews has found every view. handleHomePress and
     * handleMenuAction read it, and onDestroy releases it.
     */
    private DragController dragController;
    private DragPreview dragPreview;
    private AddingPreview addingPreview;
    private HideFolder2 hideFolder;
    private Folder folder;
    private IndicatorView indicatorView;
    private DeleteZone deleteZone;
    private CallContactsObserver iconMenu;

    private GLLayoutInflater layoutInflater = null;
    private GLTopContainer rootTopContainer = null;
    private SearchBarView searchBar;

    private GLTopCoverContainer topCoverContainer = null;
    private GLTopCoverView topCoverView = null;
    private GLImageView launcherImage;
    /**
     * Added hidden to rootTopContainer in initViews. It is shown at once only when the guide was
     * already seen, and hideLoadingView removes it from the tree for good.
     */
    private GLView loadingView;       // 用于load数据

    /**
     * Replaced on every onResume by initDelayedStartup, which schedules remote config
     * initialisation on the new instance 2.5 s later.
     */
    private RemoteConfigManager delayedStartupTask;


    /**
     * Non-null exactly while the observer is registered. isObserverRegistered reports this, and
     * unregisterLauncherObserver nulls it after removing it.
     */
    private LauncherObserver launcherObserver = null;

    // 用于引导
    private boolean firstEnterHandled;
    /**
     * Despite its name, this flag becomes true when the desktop data has loaded (onDataLoaded),
     * when the guide layer was skipped in initViews, or when onReady runs a pending action.
     * isLoaded returns it, and runDeferredStartup is gated on it together with firstEnterHandled.
     */
    private boolean guideShown;
    /**
     * Stored by setPendingAction and run at most once, in onReady, which then counts it as
     * guideShown and clears it.
     */
    private Runnable pendingAction;


    private FastSearchView fastSearchView;
    /**
     * Registered only while the FirstSettingQuickTouch preference is still true. It is nulled
     * after unregisterSettingReceivers removes it, so onDestroy unregisters it only if it is still
     * set.
     */
    private SettingGuideRequired.SettingSwitchBroadcastReceiver settingSwitchReceiver;
    public ContentResolver contentResolver;
    /**
     * Filled by registerMobileDataObserver along with contentResolver. Each call replaces both
     * fields, so only the latest observer can be removed by unregisterSettingReceivers.
     */
    public ContentObserver mobileDataObserver;

    /**
     * Created lazily by getLauncherHelper and then reused for both layout-mode calls in onCreate.
     */
    private LauncherHelper launcherHelper;

    /**
     * The notification intent carries this extra as true. onNewIntent reads the same literal to
     * open the default-launcher chooser.
     */
    private final String setDefaultLauncherKey = "set_default_launcher";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, true, false);

        // A previous live instance is finished and its onDestroy is called directly. Its destroyed
        // flag then makes the system's later onDestroy on it skip the cleanup, so that later call
        // cannot clear activeInstance again.
        if (activeInstance != null) {
            activeInstance.finish();
            activeInstance.onDestroy();
        }
        // Must come after the old instance's onDestroy, because that call sets activeInstance to
        // null; assigning first would leave no current instance.
        activeInstance = this;

        setContentView(R.layout.activity_launcher);

        // Runs before any view is inflated. It only acts for root or system uid processes.
        fixWebViewProvider();

        ThreadUtil.postBackground(new Runnable() {
            @Override
            public void run() {
            }
        });

        // The application keeps a reference to this activity. scheduleDrawerQuickTouchGuide later
        // reads the cover view back through it.
        LauncherApplication launcherApplication = (LauncherApplication) getApplication();
        launcherApplication.setLauncherActivity(this);

        // Must exist before setupContentView, because initViews registers the dock, workspace and
        // search view with it.
        viewRegistry = new DesktopDataPresenter(this);

        // The widgets that the workspace binds read the config defaults (the boost style).
        loadDefaultConfig();

        setupContentView();

        registerDataProviders();


        registerLauncherObserver();


        // Mode 2 is applied first. When the display reports a nonzero bottom inset, the mode is
        // then replaced with 0, so the inset check decides the final layout mode.
        DisplayUtils.applyLayoutMode(getLauncherHelper(), 2);


        if (DisplayUtils.getBottomInset(this) != 0) {
            DisplayUtils.setLayoutMode(getLauncherHelper(), 0);
        }


        // Registers the contacts and call log observer that refreshes the icon menu. onDestroy
        // unregisters it.
        initIconMenu();

        // start to observe call log
        SmsCallLogLoader.getInstance(this).start();

        // register settings observer
        ILauncherSettingsPolicy.getInstance().addObserve(this);

        SettingUtil.clearDefaultLauncher(this);

        // open app info if started for an update
        if (savedInstanceState == null
                && launcherUpdateKey
                .equals(getIntent().getStringExtra(launcherUpdateKey))) {
            openAppInfo();
        }

        // Search takes its cached list from the regular search infos, and its explicit load
        // returns the hidden apps' search infos.
        SearchManager.getInstance().setAppListSource(new AppListSource() {
            @Override
            public List<AppInfo> getCachedApps() {
                return AppManager.getInstance().getSearchInfos();
            }

            @Override
            public List<AppInfo> loadApps() {
                return AppManager.getInstance().getHiddenSearchInfos();
            }
        });
    }


    /**
     * Called from every onResume. Each call creates a new manager and posts its initRemoteConfig
     * to the main thread 2500 ms later, so every resume schedules one more initialisation.
     */
    private void initDelayedStartup() {
        delayedStartupTask = new RemoteConfigManager(this.getApplicationContext(), LauncherActivity.this);
        ThreadUtil.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                delayedStartupTask.initRemoteConfig();
            }
        }, 2500);
    }

    /**
     * Parses default_value.xml from the assets into the config manager. Parse or read errors are
     * only printed, and init still runs with whatever was loaded before the failure.
     */
    private void loadDefaultConfig() {
        try {
            ConfigManager.getInstance(this.getApplicationContext()).loadFromAsset("default_value.xml");
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ConfigManager.getInstance(this.getApplicationContext()).init();
    }

    private LauncherHelper getLauncherHelper() {
        if (launcherHelper == null) {
            launcherHelper = new LauncherHelper(this);
        }
        return launcherHelper;
    }



    @Override
    protected void onResume() {
        super.onResume();

        // Cleared while the activity is resumed and set again in onPause.
        // scheduleDrawerQuickTouchGuide sends its guide message only while this is false, that is
        // while the launcher is in the foreground.
        DebugFlags.enabled = false;

        // Once the launcher is the default, any pending prompt is dropped. Otherwise, on the
        // Google channel, a prompt left pending by the dialog's OK button (the user went to the
        // chooser and came back without choosing this launcher) is cleared and turned into a
        // notification 500 ms later, so this happens once per OK tap.
        if (SettingUtil.isDefaultLauncher(this)) {
            clearDefaultPromptPending();
        } else if (ChannelUtil.isGoogleChannel(this.getBaseContext())) {
            if (isDefaultPromptPending()) {
                clearDefaultPromptPending();
                ThreadUtil.postBackgroundDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSetDefaultNotification();
                    }
                }, 500);
            }
        }

        // refresh wallpaper in time
        WallpaperController.getInstance(LauncherActivity.this).refresh(false);

        ReportManager.getInstance().onResume();

        //刷新Fastsearch view
        if (fastSearchView.isVisible()) {
            fastSearchView.notifyDataChanged();
        }


        initDelayedStartup();
    }

    private void setupContentView() {
        topContainer = (LauncherTopContainer) findViewById(R.id.container_launcher_top);
        contentView = new GLContentView(getApplicationContext(), true);
        // The GL content and its Android container are both padded by the same bottom inset, so GL
        // drawing and Android overlays end at the same line.
        topContainer.setPadding(0, 0, 0, DisplayUtils.getBottomInset(this));
        contentView.setPadding(0, 0, 0, DisplayUtils.getBottomInset(this));

        //Set top level container
        topContainer.addView(contentView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        setSurfaceView(contentView, false);

        wrapperView = (FrameLayout) findViewById(R.id.launcher_wrapper_view);
        // Android views inside wrapperView are drawn over the GL content.
        contentView.setOverlayedViewGroup(wrapperView);

        AppWidgetHelper.init(this);

        // Paired with unregisterWallpaperReceiver in the guarded part of onDestroy.
        WallpaperController.getInstance(this).registerWallpaperReceiver(this);

        // Must run after setSurfaceView and the overlay setup, because initViews sets the GL root
        // as the content of this surface.
        initViews();
    }


    /**
     * Workspace, dock and delete zone each register as both drop target and drag listener. The
     * folders, adding preview and fast search view only receive the controller. The casts need
     * those views to implement DropTarget and DragListener, so a layout change that swaps their
     * types fails here with ClassCastException.
     */
    private void bindDragController() {
        this.dragController = new DragController(this.rootTopContainer);
        this.dragController.addDropTarget((DropTarget) this.workspace);
        this.dragController.addDragListener((DragController.DragListener) this.workspace);
        this.dragController.addDropTarget((DropTarget) this.dock);
        this.dragController.addDragListener((DragController.DragListener) this.dock);
        this.hideFolder.setDragController(this.dragController);
        this.dragController.addDropTarget((DropTarget) this.deleteZone);
        this.dragController.addDragListener((DragController.DragListener) this.deleteZone);
        this.rootTopContainer.setDragController(this.dragController);

        //增加dragcontroller
        this.workspace.setDragController(this.dragController);
        this.dock.setDragController(this.dragController);
        // The fast search view receives the controller as a drag source, so drags can start from
        // search results.
        this.fastSearchView.setDragSource(this.dragController);
        this.folder.setDragController(this.dragController);

        this.addingPreview.setDragController(this.dragController);
    }

    private void initViews() {
        this.layoutInflater = GLLayoutInflater.from(this);
        // Inflated with no parent: it becomes the GL content itself through setContentGlView
        // below.
        this.rootTopContainer = (GLTopContainer) this.layoutInflater.inflate(R.layout.gl_top_container, null);

        this.topCoverContainer = (GLTopCoverContainer) this.rootTopContainer.findViewById(R.id.top_cover_contaniner);
        setContentGlView(this.rootTopContainer);

        // key_is_show_guide_view stays false until onReady sets it. Until then every creation adds
        // the guide layer; afterwards the guide is skipped and guideShown starts as true.
        boolean isShowGuideView = PreferenceStore.getInstance(this).getBoolean("key_is_show_guide_view", false);
        if (!isShowGuideView) {
            GLView layer = this.layoutInflater.inflate(R.layout.activity_guide, this.rootTopContainer, false);
            this.rootTopContainer.addView(layer);
        } else {
            guideShown = true;
        }

        this.loadingView = this.layoutInflater.inflate(R.layout.view_data_loading, this.rootTopContainer, false);
        // The loading view is added hidden. It stays in the tree until hideLoadingView fades it
        // out and removes it.
        this.loadingView.setHasPixelOverlayed(false);
        this.rootTopContainer.addView(this.loadingView);
        this.loadingView.setVisible(false);
        if (isShowGuideView) {
            // The order matters: showLoadingView checks firstEnterHandled, which is still false
            // here, so the view shows. Setting the flag first would leave the loading view hidden
            // until data arrives.
            showLoadingView();
            // no guide to tap through: the first enter is handled once the data is loaded
            firstEnterHandled = true;
        }


        // The cover view is a separate GL content layer added over rootTopContainer, not a child
        // of it.
        this.topCoverView = (GLTopCoverView) this.layoutInflater.inflate(R.layout.gl_top_cover, null);
        addContentGlView(this.topCoverView);

        this.dock = (Dock) this.rootTopContainer.findViewById(R.id.dock);
        this.viewRegistry.setDock(this.dock);
        this.workspace = (Workspace) this.rootTopContainer.findViewById(R.id.workspace);
        this.viewRegistry.setWorkspace(this.workspace);
        this.searchBar = (SearchBarView) this.rootTopContainer.findViewById(R.id.search_bar);

        // The initial state comes from the key_show_searchbar setting. onSettingDateChagne updates
        // it later.
        this.searchBar.setSearchBarEnabled(isSearchBarEnabled());

        this.fastSearchView = (FastSearchView) this.rootTopContainer.findViewById(R.id.drawer_search);
        this.viewRegistry.setSearchView(this.fastSearchView);
        this.folder = (Folder) this.rootTopContainer.findViewById(R.id.folder);
        this.hideFolder = (HideFolder2) this.rootTopContainer.findViewById(R.id.hide_folder);

        this.indicatorView = (IndicatorView) this.rootTopContainer.findViewById(R.id.indicator);
        // The indicator view is both the workspace's scroll listener (by cast) and its indicator.
        // The listener below also forwards each scroll change to it.
        this.workspace.setWorkspaceListener((ScrollerViewGroup.ScrollListener) this.indicatorView);
        this.workspace.setIndicator(this.indicatorView);
        // The dock and the search bar slide away on the left screen as the workspace scrolls.
        this.workspace.setOnScrollListener(new ScrollerViewGroup.OnScrollListener() {
            @Override
            public void onScrollChanged(int scroll, int screenWidth, int screenCount) {
                indicatorView.onScrollChanged(scroll, screenWidth, screenCount);
                dock.setScrollOffset(workspace, scroll);
                searchBar.updateForScroll(workspace, scroll);
            }
        });
        // The previews are found through the activity's GL lookup rather than through
        // rootTopContainer.
        this.dragPreview = (DragPreview) this.findGLViewById(R.id.drag_preview);
        this.dragPreview.setWorkspace(this.workspace);
        this.addingPreview = (AddingPreview) this.findGLViewById(R.id.adding_preview);
        this.addingPreview.setWorkspace(this.workspace);
        this.addingPreview.setIndicatorTarget(this.indicatorView);
        this.addingPreview.setOnClickListener(new GLView.OnClickListener() {
            @Override
            public void onClick(GLView v) {
            }
        });
        this.deleteZone = (DeleteZone) this.rootTopContainer.findViewById(R.id.delete_zone);

        // Last step, because the controller is wired to every view found above.
        bindDragController();

    }
    /**
     * Simulates a tap on the clean widget's item view. When that clean finishes, the permission
     * flow starts. With no clean widget on the workspace, nothing runs, and that includes the
     * permission request.
     */
    public void performCleanClick() {
        ProCleanWidgetView cleanWidget = this.workspace.findCleanWidget();
        if (cleanWidget != null) {
            cleanWidget.setCleanListener(new ProCleanWidgetView.OnCleanFinishedListener() {
                @Override
                public void onCleanFinished() {
                    LauncherActivity.this.requestPermissions();
                }
            });
            CleanItemView item = (CleanItemView) cleanWidget.findViewById(R.id.item_view);
            item.performClick();
        }
    }

    /**
     * The first call stores the flag as false before cleaning, so every later call goes straight
     * to requestPermissions. Example: on a fresh install isFirstBoostClick reads true, the clean
     * runs, and the next call finds false.
     */
    private void onBoostClick() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(this.getBaseContext());
        if (Boolean.valueOf(preferenceStore.getBoolean("isFirstBoostClick", true)).booleanValue()) {
            preferenceStore.putBoolean("isFirstBoostClick", false);
            performCleanClick();
        } else {
            requestPermissions();
        }
    }

    /**
     * Reached from onReady or onDataLoaded, whichever runs second on first start, since each
     * checks the other's flag. When the guide was already seen, onDataLoaded runs it because
     * initViews set firstEnterHandled.
     */
    private void runDeferredStartup() {

        this.hideLoadingView();   // ui changes
        // The boost click waits 1000 ms after the loading view starts fading out, which has 200 ms
        // to finish and leave the view tree.
        ThreadUtil.postBackgroundDelayed(new Runnable() {
            public void run() {
                LauncherActivity.this.onBoostClick();// launch boost guide ui
            }
        }, 1000);
        // Each stored flag or value is reported once and then reset to false or empty, so the next
        // startup reports nothing unless something stores it again.
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {

                if (PreferenceStore.getInstance(getApplicationContext()).getBoolean("launcher_backup_onetouch_icon_layout_before", false)) {
                    ReportManager.getInstance().onEvent("launcher_backup_onetouch_icon_layout_before");
                    PreferenceStore.getInstance(getApplicationContext()).putBoolean("launcher_backup_onetouch_icon_layout_before", false);
                }

                if (PreferenceStore.getInstance(getApplicationContext()).getBoolean("launcher_backup_onetouch_icon_layout", false)) {
                    ReportManager.getInstance().onEvent("launcher_backup_onetouch_icon_layout");
                    PreferenceStore.getInstance(getApplicationContext()).putBoolean("launcher_backup_onetouch_icon_layout", false);
                }

                String launcher_default = PreferenceStore.getInstance(getApplicationContext()).getString("launcher_default", "");
                if (!TextUtils.isEmpty(launcher_default)) {
                    ReportManager.getInstance().reportKeyValue("launcher_default", launcher_default);
                    PreferenceStore.getInstance(getApplicationContext()).putString("launcher_default", "");
                }

                String model_number = PreferenceStore.getInstance(getApplicationContext()).getString("launcher_model_number", "");
                if (!TextUtils.isEmpty(model_number)) {
                    ReportManager.getInstance().reportKeyValue("launcher_model_number", model_number);
                    PreferenceStore.getInstance(getApplicationContext()).putString("launcher_model_number", "");
                }
            }
        }, 200);
        // Loads the search index from the desktop apps already loaded by this point.
        refreshSearchApps();

        loadHiBoostAds();
        loadRecommendAds();

    }

    /**
     * Loads recommendation ads with placement parameter 2 and count 10. On response, parsing and
     * filtering out installed apps run in the background. The results are then sent as an EventBus
     * message, stored in RecommendUtil and handed to search, all on the main thread. A failure is
     * only logged.
     */
    public void loadRecommendAds() {
        EventManager.getInstance().setListener(new RecommendReportManagerImpl());
        ServerAdsLoader loader = new ServerAdsLoader();
        String country = AdsHelper.getSimCountry(getApplicationContext());
        String language = AdsHelper.getLanguage(getApplicationContext());
        String version = AdsHelper.getLauncherVersion(getApplicationContext());
        loader.loadAdsWithParams(getApplicationContext(), new ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("AdsLoader", "onFailure");
            }

            @Override
            public void onResponse(Call call, final String pString) throws IOException {
                ThreadUtil.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("AdsLoader", "onResponse");
                        ArrayList<AppAdsItem> appAdsItems = AdsHelper.parseGsonAds(pString);
                        for (AppAdsItem item : appAdsItems) {
                            Log.d("AdsLoader", "run: LauncherActivity item 1=" + item);
                        }
                        appAdsItems = AdsHelper.filterInstalled(getApplicationContext(), appAdsItems);
                        for (AppAdsItem item : appAdsItems) {
                            Log.d("AdsLoader", "run: LauncherActivity item 2=" + item);
                        }

                        // The filtered list goes into the bundle under "data" as a Serializable.
                        // The message is built on the background thread but sent from the
                        // main-thread task below.
                        final Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", appAdsItems);
                        message.setData(bundle);

                        // The converted list is stored in RecommendUtil before the main-thread
                        // task runs, so readers of RecommendUtil see it before the EventBus
                        // messages go out.
                        final List recommendInfos = RecommendUtil.AdsItemToRecommendInfo(appAdsItems, getBaseContext());
                        RecommendUtil.setRecommendInfoList(recommendInfos);
                        ThreadUtil.postMain(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getInstance().sendMessage(-1, 9, 25, message);
                                EventBus.getInstance().sendMessage(-1, 2, 25, new Message());
                                SearchManager.getInstance().setRecommendInfos(RecommendUtil.RecommendInfoToSearchInfo(recommendInfos));
                            }
                        });

                    }
                });
            }
        }, AdsHelper.buildParams(LauncherApplication.getInstance().getPackageName(), 2, 10, country, language, version));
    }


    /**
     * 加载hiboost数据
     */
    public void loadHiBoostAds() {
        // Same request shape as loadRecommendAds, but with placement parameter 5. The parsed items
        // reach prepareLocalAds under the "hiboost" tag without the installed-app filter. Both
        // loaders set the same kind of report listener on EventManager, and each call replaces the
        // listener set before it.
        EventManager.getInstance().setListener(new RecommendReportManagerImpl());
        ServerAdsLoader loader = new ServerAdsLoader();
        String country = AdsHelper.getSimCountry(getApplicationContext());
        String language = AdsHelper.getLanguage(getApplicationContext());
        String version = AdsHelper.getLauncherVersion(getApplicationContext());

        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("BoostAds", "onFailure: LauncherActivity");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, final String pString) throws IOException {
                ThreadUtil.postBackground(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs on the background thread; only the hand-off to
                        // RecommendViewBuilder is posted to the main thread.
                        final ArrayList<AppAdsItem> appAdsItems = AdsHelper.parseGsonAds(pString);


                        for (AppAdsItem item : appAdsItems) {
                            Log.d("BoostAds", "run: LauncherActivity item =" + item);
                        }
                        ThreadUtil.postMain(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("BoostAds", "run: LauncherActivity");
                                RecommendViewBuilder.getInstance().prepareLocalAds(getApplicationContext(), appAdsItems, "hiboost");

                            }
                        });
                    }
                });
            }
        };
        loader.loadAdsWithParams(getApplicationContext(), callback, AdsHelper.buildParams(LauncherApplication.getInstance().getPackageName(), 5, 10, country, language, version));
    }

    /**
     * Builds two index-aligned lists, one resolve info and one icon per desktop app, for the app
     * search. A null app list skips the update; an empty list updates the search with two empty
     * lists.
     */
    public void refreshSearchApps() {
        List<com.ralsadex.launcherpro.data.info.AppInfo> appInfos = AppManager.getInstance().getDesktopApps();

        if (appInfos != null) {
            List<ResolveInfo> resolveInfos = new ArrayList<ResolveInfo>();
            List<Drawable> drawables = new ArrayList<Drawable>();
            for (int i = 0; i < appInfos.size(); i++) {
                resolveInfos.add(appInfos.get(i).getResolveInfo());
                drawables.add(appInfos.get(i).getIcon());
            }
            SearchManager.getInstance().getAppSearch().updateAppSearch(this, resolveInfos, drawables);
        }
    }


    private void requestPermissions() {

        // The request covers five permissions under request code 1, and onRequestPermissionsResult
        // routes the result back to this callback. When request returns true, the startup guide is
        // shown at once; otherwise onComplete shows it after 2000 ms.
        if (PermissionHelper.forRequestCode(1).request(this,
                new PermissionHelper.PermissionCallback() {

                    @Override
                    public void onResult(String[] permissions) {
                        // For each permission reported in the result, READ_CONTACTS schedules an
                        // icon menu load whether or not it was granted, and contacts are loaded
                        // only if granted. READ_SMS loads messages only if granted.
                        for (String permission : permissions) {
                            if (permission.equals(Manifest.permission.READ_CONTACTS)) {
                                scheduleIconMenuLoad();
                                if (PermissionHelper.hasPermission(LauncherActivity.this,
                                        Manifest.permission.READ_CONTACTS)) {
                                    SearchManager.getInstance().loadContacts();
                                }
                            }
                            if (permission.equals(Manifest.permission.READ_SMS)) {
                                if (PermissionHelper.hasPermission(LauncherActivity.this,
                                        Manifest.permission.READ_SMS)) {
                                    SearchManager.getInstance().loadSms();
                                }
                            }
                        }
                    }

                    @Override
                    public void onDenied(String[] permissions) {
                    }

                    @Override
                    public void onComplete() {
                        // Reads the current instance rather than the activity that made the
                        // request, so a newer instance gets the theme dialog. key_init_theme makes
                        // that dialog appear only once.
                        LauncherActivity activity = activeInstance;
                        if (!PreferenceStore.getInstance(activity).getBoolean("key_init_theme", false)) { // 第一次需要主动应用主题
                            PreferenceStore.getInstance(activity).putBoolean("key_init_theme", true);
                            ThemeApplyLauncher.showApplyDialog(activity);
                        }

                        ThreadUtil.postBackgroundDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showStartupGuide();
                                if (PermissionHelper.hasPermission(LauncherActivity.this,
                                        Manifest.permission.READ_CONTACTS)
                                        && PermissionHelper.hasPermission(LauncherActivity.this,
                                        Manifest.permission.READ_CALL_LOG)) {
                                    scheduleIconMenuLoad();
                                }
                            }
                        }, 2000);
                    }

                },
                1000,
                new String[]{Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.READ_SMS,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE})) {
            showStartupGuide();
        }

        // These checks run right after the request call, whatever the result. Anything already
        // granted is loaded now, and the callback may load it again when results arrive.
        if (PermissionHelper.hasPermission(LauncherActivity.this,
                Manifest.permission.READ_CONTACTS)
                && PermissionHelper.hasPermission(LauncherActivity.this,
                Manifest.permission.READ_CALL_LOG)) {
            scheduleIconMenuLoad();
        }

        if (PermissionHelper.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
            SearchManager.getInstance().loadContacts();
        }

        if (PermissionHelper.hasPermission(this, Manifest.permission.READ_SMS)) {
            SearchManager.getInstance().loadSms();
        }

        // Registration happens on every call. The setting receiver is registered only while
        // FirstSettingQuickTouch is still true.
        readSmsAndCallLog();
        // set the mobile data observer
        registerMobileDataObserver();
        //set the setting switch receiver.
        registerSettingReceiver();
    }

    /**
     * Marks the first enter as handled. On the very first call key_first_enter is only recorded
     * and SMS and call logs are not read; later calls read them when permitted. It also sets
     * key_is_show_guide_view, so the next creation skips the guide layer and shows the loading
     * view.
     */
    public void onReady() {
        firstEnterHandled = true;
        if (!PreferenceStore.getInstance(this).getBoolean("key_first_enter", false)) {
            // 首次启动时不读取sms和call log
            PreferenceStore.getInstance(this).putBoolean("key_first_enter", true);
        } else {
            readSmsAndCallLog();
        }
        if (!PreferenceStore.getInstance(this).getBoolean("key_is_show_guide_view", false)) {
            PreferenceStore.getInstance(this).putBoolean("key_is_show_guide_view", true);
        }

        // Running a pending action counts as guideShown, so runDeferredStartup runs below even if
        // onDataLoaded has not come yet.
        if (pendingAction != null) {
            pendingAction.run();

            guideShown = true;
            pendingAction = null;
        }
        if (guideShown) {
            runDeferredStartup();
        }
        SettingUtil.setDefaultLauncher(this);
    }

    /** The desktop data has been loaded (onDataLoaded has run). */
    public boolean isLoaded() {
        return guideShown;
    }

    /**
     * Records that data is loaded. runDeferredStartup runs now only if onReady already ran, or
     * initViews skipped the guide; otherwise onReady runs it later.
     */
    public void onDataLoaded() {
        guideShown = true;
        if (firstEnterHandled) {
            runDeferredStartup();
        }
    }

    private void hideLoadingView() {
        // indexOfChild returns -1 once the view has been removed, so only the first call after it
        // was added fades and removes it. The removal is posted after the same 200 ms as the fade,
        // and fill-after keeps it transparent until then.
        if (this.rootTopContainer.indexOfChild(this.loadingView) > 0) {
            AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setFillAfter(true);
            animation.setDuration(200L);
            this.loadingView.startAnimation(animation);
            ThreadUtil.postBackgroundDelayed(new Runnable() {
                @Override
                public void run() {
                    LauncherActivity.this.loadingView.setVisible(false);
                    LauncherActivity.this.rootTopContainer.removeView(LauncherActivity.this.loadingView);
                }
            }, 200);
        }
    }

    public void showLoadingView() {
        // Shown only while the first-run gate is not fully passed (either flag still false) and
        // the view is not already visible, so repeated calls do not restart the fade.
        if ((!guideShown || !firstEnterHandled) && !this.loadingView.isVisible()) {
            this.loadingView.setVisible(true);
            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(200L);
            this.loadingView.startAnimation(animation);
            // swallow clicks while loading
            this.loadingView.setOnClickListener(new GLView.OnClickListener() {
                @Override
                public void onClick(GLView view) {
                }
            });
        }
    }

    /**
     * ItemObserver is registered with both managers, so it hears app changes and item changes;
     * ItemDataManager hears app changes and deleted folders, for the folders' children.
     */
    private void registerDataProviders() {
        AppManager appManager = AppManager.getInstance();
        ItemDataManager itemDataManager = ItemDataManager.getInstance();
        appManager.addObserver(itemDataManager);
        AppDataManager.getInstance().addObserver(itemDataManager);
        // DataChangeManager and AppListObserver hear only AppManager, not item changes.
        appManager.addObserver(DataChangeManager.getInstance());
        appManager.addObserver(AppListObserver.getInstance());
        appManager.addObserver(ItemObserver.getInstance());
        itemDataManager.addObserver(ItemObserver.getInstance());
    }

    private void registerLauncherObserver() {
        ContentResolver contentResolver = this.getContentResolver();
        launcherObserver = new LauncherObserver(this);
        // Registered with notifyForDescendants true, so a change under any child URI of the
        // provider also notifies the observer.
        contentResolver.registerContentObserver(LauncherProvider.CONTENT_URI, true, launcherObserver);
    }

    @TargetApi(23)
    private void initIconMenu() {
        // observe contacts and call log
        final IconMenuManager manager = IconMenuManager.getInstance();
        // The handler uses ThreadUtil's looper, so manager.refresh runs on that looper's thread,
        // not on the main thread unless that looper is the main one.
        iconMenu = new CallContactsObserver(this, new Handler(ThreadUtil.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // update efficient contacts
                        manager.refresh();
                    }
                }
        );
        iconMenu.register();
    }

    @TargetApi(23)
    private void readSmsAndCallLog() {
        // && binds tighter than ||: logs are read when runtime permissions aren't needed, or when
        // both are granted. Example: runtime permissions needed, SMS granted, call log denied
        // gives false || (true && false), so nothing is read.
        if (!DeviceConfig.needsRuntimePermission
                || checkSelfPermission(permissionReadSms) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(permissionReadCallLog) == PackageManager.PERMISSION_GRANTED) {
            Log.i("CallLogReader", " readSmsAndCall");
            SmsCallLogLoader.getInstance(this).load();
        }
    }


    private void unregisterLauncherObserver() {
        ContentResolver contentResolver = this.getContentResolver();
        if (launcherObserver != null) {
            contentResolver.unregisterContentObserver(launcherObserver);
            launcherObserver = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            String state = intent.getStringExtra(searchNotificationClickKey);
            // Any intent without the search-click value takes the else branch. That includes the
            // set-default and update notifications, so they also trigger the home handling 200 ms
            // later.
            if (searchNotificationClickKey.equals(state)) {
                SearchViewManager.getInstance().show(2);
                ReportManager.getInstance().onEvent("launcher_notification_search_click");
            } else {
                ThreadUtil.postBackgroundDelayed(new Runnable() {
                    public void run() {
                        LauncherActivity.this.handleHomePress();
                    }
                }, 200);

                boolean setDefaultLauncher = intent.getBooleanExtra("set_default_launcher", false);
                if (setDefaultLauncher) {
                    // Opens the chooser, then after 6000 ms on the main thread reports success if
                    // this launcher has become the default by then.
                    SettingUtil.chooseDefaultLauncher(this);
                    // report clicked event
                    ReportManager.getInstance().onEvent("launcher_notification_setdefault_click");
                    ThreadUtil.postMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (SettingUtil.isDefaultLauncher(getApplicationContext())) {
                                ReportManager.getInstance().onEvent("launcher_notification_setdefault_success");
                            }
                        }
                    }, 6000);
                }

                String state2 = intent.getStringExtra(launcherUpdateKey);
                if (launcherUpdateKey.equals(state2)) {
                    openAppInfo();
                }
        }
    }

    /**
     * A shown search view of type 1 is closed. If the search was not active, an invalid home press
     * is reported, tagged with how the search was opened: comeForm 0 is a click, 1 a slide, and
     * any other value sends an empty map. With no search shown and no drag running, the active
     * items are asked to handle the press.
     */
    protected void handleHomePress() {
        if (SearchViewManager.getInstance().isShown(1)) {
            SearchViewManager.getInstance().hide(1);
            if (!SearchManager.getInstance().getSearchParams().active) {
                HashMap<String, String> map = new HashMap<String, String>();
                if (SearchManager.getInstance().getSearchParams().getComeForm() == 0) {
                    map.put("comeFome", "FROM_CLICK");
                } else if (SearchManager.getInstance().getSearchParams().getComeForm() == 1) {
                    map.put("comeFome", "FROM_SLIDE");
                }
                ReportManager.getInstance().reportEvent("launcher_search_invalid_home_press", map);
            }
        } else if (!this.dragController.isDragging()) {
            ActiveItemList.getInstance().hasReadyItem();
        }
    }

    /**
     * super is never called, so the back key never finishes the home activity. It either closes a
     * consumed search or goes to the active items.
     */
    @Override
    public void onBackPressed() {
        if (SearchManager.getInstance().getSearchParams().isConsumed()) {
            SearchViewManager.getInstance().hide(1);
        } else {
            ActiveItemList.getInstance().hasStartedItem();
        }
    }
    /**
     * Set on the first menu key-down and posted on key-up by dispatchKeyEvent. Running it clears
     * the field. A key-repeat from holding the key clears it, so a held menu key does nothing on
     * release.
     */
    private Runnable pendingLongPress;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key-up posts the pending action, not only the menu key's, but it exists only between
        // a menu key-down and its repeat or run.
        if (event.getAction() == KeyEvent.ACTION_UP &&this.pendingLongPress != null) {
            ThreadUtil.postMain(this.pendingLongPress);
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // The menu key is always reported as handled, even during an active cell drag, when no
        // action is prepared.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!CellRectUtils.getInstance().isDragActive()) {
                if (event.getRepeatCount() == 0) {
                    this.pendingLongPress = new Runnable() {
                        public void run() {
                            LauncherActivity.this.handleMenuAction();
                            LauncherActivity.this.pendingLongPress = null;
                        }
                    };
                } else {
                    this.pendingLongPress = null;
                }
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onStop() {

        super.onStop();
        if (fastSearchView != null) {
            fastSearchView.focusResultList();
        }

        // Runs on every stop. It has an effect only once FirstSettingQuickTouch has become false.
        unregisterSettingReceivers();
    }


    public void handleMenuAction() {
        // The menu action needs no drag in progress, no cell drag, no lock, and loaded desktop
        // data.
        if (!this.dragController.isDragging() &&
                !CellRectUtils.getInstance().isDragActive() && !CellRectUtils.getInstance().isLocked()
                && this.viewRegistry != null && this.viewRegistry.isDataLoaded()) {
            ActiveItemList.getInstance().hasPausedItem();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppWidgetProviderInfo appWidget;
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 3 is the widget bind result, and -1 is Activity.RESULT_OK. A provider with no
        // configure activity is placed at once; one with a configure activity is passed to
        // bindConfigure, which returns later as request 6. A cancelled bind deletes the allocated
        // id from the host and clears the pending widget.
        if (3 == requestCode) {
            if (resultCode == -1) {
                appWidget = AppWidgetManager.getInstance(this).getAppWidgetInfo(AppWidgetHelper
                        .pendingWidgetId);
                if (appWidget == null || appWidget.configure == null) {
                    WidgetContentView.reset();
                    this.workspace.addAppWidget(AppWidgetHelper.pendingWidgetId);
                    AppWidgetHelper.pendingWidgetId = -1;
                } else {
                    AppWidgetHelper.bindConfigure(appWidget,AppWidgetHelper.pendingWidgetId, this);
                }
            } else {
                AppWidgetHelper.getHost().deleteAppWidgetId(AppWidgetHelper.pendingWidgetId);
                AppWidgetHelper.pendingWidgetId = -1;
                AppWidgetHelper.resetPendingWidget(this.workspace);
            }
        }
        // Request 5 carries the widget id in its extras. A non-OK result shows a toast here, and
        // the block below also resets the pending widget.
        if (5 == requestCode) {
            if (resultCode == -1) {
                WidgetContentView.reset();
                loadWidgetFromIntent(intent);
            } else {
                VersionDisplay.showToast(this, R.string.app_not_install, 0);
            }
        }
        if (resultCode != -1) {
            if (6 == requestCode) {
                AppWidgetHelper.resetPendingWidget(this.workspace);
            } else if (5 == requestCode) {
                AppWidgetHelper.resetPendingWidget(this.workspace);
            }
        } else if (6 == requestCode) {
            // A successful configure result is replayed as a successful request 5 in
            // handleWidgetConfigResult.
            handleWidgetConfigResult(intent);
        }
        // Request 4 with RESULT_OK places the returned shortcut intent on the current screen.
        if (4 == requestCode && resultCode == -1) {
            this.workspace.addShortcutToCurrent(intent);
        }
    }

    /** The widget's configure screen said OK: the widget is placed as a successful request 5. */
    private void handleWidgetConfigResult(Intent intent) {
        // A null intent places nothing, and pendingWidgetId keeps its value.
        if (intent != null) {
            onActivityResult(5, -1, intent);
        }
    }

    private void loadWidgetFromIntent(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // With no extras, nothing is placed. A bundle without the key places nothing.
                this.workspace.addAppWidget(bundle.getInt("appWidgetId", -1));
                // The pending id is cleared only when extras were present; an intent without
                // extras leaves it set.
                AppWidgetHelper.pendingWidgetId = -1;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper registered for this request code handles the result before the platform's own
        // handling runs.
        PermissionHelper.forRequestCode(requestCode)
                .handleResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void scheduleIconMenuLoad() {
        final IconMenuManager manager = IconMenuManager.getInstance();
        // isLoaded is checked when the load is scheduled, not when it runs 20 s later on the main
        // thread. Several calls made before the first load completes each post their own load.
        if (!manager.isLoaded()) {
            ThreadUtil.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    manager.load();
                }
            }, 20000);
        }
    }

    /**
     * @return true if the launcher observer is registered.
     */
    public boolean isObserverRegistered() {
        return this.launcherObserver != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroyed flag makes the cleanup run once, even when a newer instance's onCreate
        // calls onDestroy directly and the system calls it again later. The second call then
        // leaves activeInstance, now the new instance, untouched.
        if (!destroyed) {
            activeInstance = null;
            AppWidgetHelper.release();
            WallpaperController.getInstance(this).unregisterWallpaperReceiver(this);
            WallpaperController.getInstance(this).destroy();
            unregisterLauncherObserver();
            iconMenu.unregister();
            SmsCallLogLoader.getInstance(this).stop();

            viewRegistry.unregisterListeners();
            ReceiverRegistry.getInstance().clearReceivers();
            EventBus.getInstance().clearReceivers();
            ActiveItemList.getInstance().clearItems();
            dragController.release();
            ILauncherSettingsPolicy.getInstance().removeObserve(this);

            IconMenuManager.getInstance().release();
            ContactsLoader.getInstance().release();

            SearchManager.getInstance().release();
            SearchManager.getInstance().getAppSearch().removeListener(this);
            SearchViewManager.getInstance().hide(1);
            destroyed = true;

            // The receiver may already have been unregistered and nulled by
            // unregisterSettingReceivers in onStop.
            if (settingSwitchReceiver != null) {
                getBaseContext().unregisterReceiver(settingSwitchReceiver);
            }
            folder.resetContent();
        }
    }

    public void dispatchIntentToWorkspace(Intent pIntent) {
        this.workspace.addShortcut(pIntent);
    }

    /**
     * Non-null from the start of refreshWorkspace until its main-thread part finishes.
     * refreshViewsIfIdle skips its work while it is set, because the pending task repeats the same
     * steps after the data refresh.
     */
    private Runnable pendingRefresh;

    public void refreshWorkspace() {
        // The task is created before the background work starts, so pendingRefresh is already
        // non-null while the apps reload.
        this.pendingRefresh = new Runnable() {
            public void run() {
                LauncherActivity.this.workspace.refreshItems();
                LauncherActivity.this.dock.refreshItemViews();
                LauncherActivity.this.fastSearchView.collapse();
                LauncherActivity.this.folder.close();
                LauncherActivity.this.addingPreview.hidePreviewNow();
                LauncherActivity.this.searchBar.refreshVisibility();
                LauncherActivity.this.topCoverView.refreshGuide();
                LauncherActivity.this.pendingRefresh = null;
            }
        };

        // App data and the search index reload on a background thread. The view refresh is then
        // posted to the main thread.
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                AppManager.getInstance().refreshAllApps();
                refreshSearchApps();
                ThreadUtil.postMain(pendingRefresh);
            }
        });
    }

    /**
     * Runs the same view refresh as refreshWorkspace, but only when no refreshWorkspace is in
     * flight.
     */
    public void refreshViewsIfIdle() {
        if (pendingRefresh == null) {
            this.workspace.refreshItems();
            this.dock.refreshItemViews();
            this.fastSearchView.collapse();
            this.folder.close();
            this.addingPreview.hidePreviewNow();
            this.searchBar.refreshVisibility();
            this.topCoverView.refreshGuide();
        }
    }

    public void setFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // OR-ing FLAG_FULLSCREEN hides the status bar while keeping the other window flags.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }

    /** Closes the popup and the topmost panel over the screen, as the home key does. */
    public void hideFloatingViews() {
        com.ralsadex.launcherpro.common.cell.state.CellRectUtils.getInstance().dismiss();
        com.ralsadex.launcherpro.common.control.ActiveItemList.getInstance().hasReadyItem();
    }

    public void clearFullScreen() {
        // The flag is removed 350 ms later by AND-ing with its complement, so the other flags stay
        // as they are.
        ThreadUtil.postBackgroundDelayed(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams attrs = getWindow()
                        .getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
            }
        }, 350);
    }


    @Override
    protected void onPause() {
        super.onPause();

        DebugFlags.enabled = true;
        ReportManager.getInstance().onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This activity is removed as a MemoryCleaner listener on every start, and onMemoryChanged
        // reaches the clean widget only while it is registered.
        MemoryCleaner.getInstance().removeListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public ViewGroup getTopContainer() {
        return this.topContainer;
    }

    /** The Android container of the launcher screen (the search view is added to it). */
    public ViewGroup getContentContainer() {
        return this.topContainer;
    }

    /** The Android layer over the GL views (recommendations, the password pad). */
    public ViewGroup getContentView() {
        return this.wrapperView;
    }

    public ViewGroup getRootLayout() {
        return this.wrapperView;
    }

    /** The GL container that drags run over. */
    public GLTopContainer getDragLayer() {
        return this.rootTopContainer;
    }

    /** A drag out of the hidden apps: the hidden folder fades so the desktop under it shows. */
    public void updateDragLayer() {
        // 0x66 is 102 of 255, about 40 % opacity. resetDragLayer restores 0xff, fully opaque.
        this.hideFolder.setAlpha(0x66);
    }

    public void resetDragLayer() {
        this.hideFolder.setAlpha(0xff);
    }

    /** The layer whose touch switch gates the screen's items (icon menu, hidden apps). */
    public GLTopCoverView getScreenContainer() {
        return this.topCoverView;
    }

    public boolean isTouchEnabled() {
        // Touch counts as enabled until the cover view exists.
        return this.topCoverView == null || this.topCoverView.isTouchEnabled();
    }

    /** A folder opened: the pulled-down search goes away. */
    public void onFolderClicked() {
        SearchViewManager.getInstance().hide(1);
    }

    /** A drag from the dock or the drawer: the status bar goes, so the delete zone at the top shows. */
    public void onDragStarted() {
        setFullScreen();
    }

    /**
     * Ends the fullscreen mode started by onDragStarted after clearFullScreen's 350 ms delay.
     */
    public void onDragEnded() {
        clearFullScreen();
    }

    /**
     * Both drawer callback pairs forward to the same start and end handlers.
     */
    public void onDrawerDragStart() {
        onDragStarted();
    }

    public void onDrawerDragEnd() {
        onDragEnded();
    }

    public void onDrawerDragStarted() {
        onDragStarted();
    }

    public void onDrawerDragFinished() {
        onDragEnded();
    }

    /** The memory level for the clean widget on the workspace. */
    @Override
    public void onMemoryChanged(float ratio) {
        // Guards against a memory callback arriving before initViews has set the workspace, and
        // against a workspace with no clean widget.
        ProCleanWidgetView cleanWidget = this.workspace != null ? this.workspace.findCleanWidget() : null;
        if (cleanWidget != null) {
            cleanWidget.onMemoryChanged(ratio);
        }
    }

    public GLTopCoverContainer getTopCoverContainer() {
        return this.topCoverContainer;
    }

    public GLTopCoverView getTopCoverView() {
        return this.topCoverView;
    }

    public boolean isFastSearchReady() {
        // Ready as soon as the presenter reports its desktop data loaded.
        return this.viewRegistry.isDataLoaded();
    }

    private void postToUiThread(Runnable runnable) {
        this.runOnUiThread(runnable);
    }

    @SuppressLint("NewApi")
    private void checkNotificationState() {
        Log.d(TAG,"Notification Enable is " + NotificationChecker.isEnabled(this));
        if (!NotificationChecker.isEnabled(this)) {
            showDefaultLauncherGuide();
        } else if(!SettingUtil.isDefaultLauncher(this)){
            if(firstPromptPending) {
                showDefaultLauncherGuide();
            } else {
                showSetDefaultNotification();
            }
        }
    }

    /**
     * A per-instance field, so every new activity instance prompts with the dialog first once.
     */
    private boolean firstPromptPending = true;

    private void showDefaultLauncherGuide() {
        // Later and any dismissal both post the notification. OK instead marks a prompt pending
        // and opens the chooser, and onResume checks that flag when the user comes back.
        DefaultLauncherDialog dlg = new DefaultLauncherDialog(this, true, new DefaultLauncherDialog.ActionListener() {
            @Override
            public void onLaterClick() {
                showSetDefaultNotification();
            }

            @Override
            public void onOkClick() {
                setDefaultPromptPending();
                SettingUtil.chooseDefaultLauncher(LauncherActivity.this);
            }
        });
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showSetDefaultNotification();
            }
        });
        // The dialog is not shown while the activity is finishing, but the first-prompt flag is
        // still cleared below.
        if (!isFinishing()) {
            dlg.show();
        }
        if (firstPromptPending) {
            firstPromptPending = false;
        }
    }

    @TargetApi(16)
    protected void showSetDefaultNotification() {
        // The tap brings an intent back to this activity with the set-default extra.
        // FLAG_UPDATE_CURRENT keeps an existing PendingIntent with the same request code and
        // replaces its extras.
        Intent notificationIntent = new Intent(this, LauncherActivity.class);
        notificationIntent.putExtra(setDefaultLauncherKey, true);
        PendingIntent picIntent = PendingIntent.getActivity(this, defaultNotificationId,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder mBuilder = new Notification.Builder(this);
        if(DeviceConfig.isAlphaLauncherIcon) {
            mBuilder.setSmallIcon(R.drawable.ic_alpha_launcher);
        } else {
            mBuilder.setSmallIcon(com.ralsadex.settings.R.drawable.ic_launcher);
        }
        mBuilder.setContentTitle(getResources().getText(R.string.set_default_launcher_title));
        String setContent = getResources().getString(R.string.set_default_launcher);
        int start = setContent.indexOf("JO Launcher");
        SpannableStringBuilder ssb = new SpannableStringBuilder(setContent);
        // For Chinese, characters 2 to 6 (end 7 exclusive) are coloured and bolded. Elsewhere the
        // span starts where the searched name was found and covers its 11 characters. A string
        // without the name gets no span.
        if("zh".equals(Locale.getDefault().getLanguage())){
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hi_launcher)),
                    2, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD),2, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            if(start != -1) {
                ssb.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.hi_launcher)), start, start + 11,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), start, start + 11,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        mBuilder.setContentText(ssb);
        mBuilder.setAutoCancel(true);
        mBuilder.setOngoing(true);
        mBuilder.setContentIntent(picIntent);
        Notification note = null;
        // isNewNotificationApi picks build(); otherwise the older getNotification() path creates
        // the same notification.
        if(DeviceConfig.isNewNotificationApi) {
            note = mBuilder.build();
        } else {
            note = mBuilder.getNotification();
        }
        NotificationManager nManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        nManager.notify(defaultNotificationId, note);
        ReportManager.getInstance().onEvent("launcher_notification_setdefault_show");
    }

    /**
     * Set when the dialog's OK opens the chooser. Checked and cleared in onResume.
     */
    private boolean defaultPromptPending;

    public void setDefaultPromptPending() {
        defaultPromptPending = true;
    }

    public boolean isDefaultPromptPending() {
        return defaultPromptPending;
    }

    public void clearDefaultPromptPending() {
        defaultPromptPending = false;
    }

    public void refreshTopCover() {
        this.topCoverView.showGuide();
    }

    public static boolean isSearchBarEnabled() {
        // Defaults to true when the key_show_searchbar setting cannot be read.
        boolean enabled = true;
        try {
            enabled = SettingItemChangeUtil.toBoolean(
                    LauncherSetting.getLauncherSetting().getValue("key_show_searchbar"));
        } catch (SettingsException e) {
            e.printStackTrace();
        } catch (LauncherSettingException e) {
            e.printStackTrace();
        }
        return enabled;
    }

    @Override
    public void onSettingDateChagne(String pItemId, Object pOldValue,
                                    Object pNewValue) {
        if ("key_show_searchbar".equals(pItemId)) {
            // The new value counts as enabled only if it equals the String "true". Any other
            // object, even a Boolean true, takes the disable branch, and a null value throws
            // NullPointerException.
            if (pNewValue.equals("true")) {
                // update search visibility
                this.searchBar.setSearchBarEnabled(true);
                // The workspace fragments and both previews follow the search bar's setting, so
                // all four change together.
                this.workspace.setFragmentsVisible(true);
                this.addingPreview.setInteractive(true);
                this.dragPreview.setInteractive(true);
            } else {
                this.searchBar.setSearchBarEnabled(false);
                this.workspace.setFragmentsVisible(false);
                this.addingPreview.setInteractive(false);
                this.dragPreview.setInteractive(false);
            }
        } else if ("key_setting_pwd".equals(pItemId)) {
            // refresh icon
           this.hideFolder.resetPasswordDots();
        }
    }

    @Override
    public void onSettingHideFolderClick(String pItemId) {
        if ("key_show_hidden_folder".equals(pItemId)) {
            ReportManager.getInstance().onEvent("launcher_hidden_settings_click");
            // The second message follows 600 ms after the first, from the background thread.
            EventBus.getInstance().sendMessage(-1, 7, 1, null);

            ThreadUtil.postBackgroundDelayed(new Runnable() {

                @Override
                public void run() {
                    EventBus.getInstance().sendMessage(-1, 17, 0, null);

                }
            }, 600);
        }
    }

    private void openAppInfo() {
        // The app info screen opens only if some activity resolves the action. SINGLE_TOP reuses
        // the top instance of that screen. When the checker reports it unavailable, the market
        // page opens instead.
        if (BackupChecker.isAppInfoAvailable(this)) {
            Intent intent = new Intent("com.ralsadex.action.apps.appInfo");
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("appPkg", getPackageName());
            List<ResolveInfo> resolveInfos = getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfos.size() > 0) {
                startActivity(intent);
            }
        } else {
            openMarketPage();
        }
    }

    private void openMarketPage() {
        // With no network, only a toast is shown. Otherwise the market app is tried first, and if
        // that fails or throws, the store's web page opens in a browser.
        if (!SettingUtil.isNetworkAvailable(this)) {
            SettingUtil.toastShow(this, R.string.setting_check_network);
        } else {
            final String packageName = getPackageName();
            boolean isOpened = false;
            try {
                // go to google play page
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName));
                isOpened = SettingUtil.gotoMarket(this, intent);
            } catch (Exception e) {
                e.printStackTrace();
                isOpened = false;
            }

            if (!isOpened) {
                // go to browser version
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // start guide with views
    public void showStartupGuide() {
        // isShowGuideView is a separate preference from key_is_show_guide_view. It is cleared on
        // the first call, so the cover guide shows only once until app data is cleared.
        if (PreferenceStore.getInstance(LauncherApplication.getInstance())
                .getBoolean("isShowGuideView", true)) {
            PreferenceStore.getInstance(LauncherApplication.getInstance())
                    .putBoolean("isShowGuideView", false);
            this.topCoverView.showGuide();
        }

        // Only the Google channel, with the launcher not yet default, goes on to the notification
        // or dialog check.
        if (ChannelUtil.isGoogleChannel(this.getBaseContext())) {
            if (!SettingUtil.isDefaultLauncher(this)) {
                checkNotificationState();
            }
        }
    }

    // Installs the WebView provider via reflection when running as root or system uid.
    private void fixWebViewProvider() {
        int my_uid = android.os.Process.myUid();
        // Without braces, the whole try is the if's body, so for other uids nothing runs. The
        // platform's WebViewFactory refuses to create its provider in root or system processes, so
        // here the provider is built directly and stored in the static field that factory reads.
        if(my_uid == 0 || my_uid == 1000)
            try {
                // API 21 and 22 load the native library and get the factory class. From API 23 the
                // method is getProviderClass. Below 21 neither branch runs, yet fixApplied is
                // still set.
                if (Build.VERSION.SDK_INT < 23 && Build.VERSION.SDK_INT >= 21 ) {
                    Class webview_factory = Class
                            .forName("android.webkit.WebViewFactory");
                    Method load_native_lib = webview_factory
                            .getDeclaredMethod("loadNativeLibrary");
                    // Each reflective member is made accessible only for its single call and then
                    // reset.
                    load_native_lib.setAccessible(true);
                    load_native_lib.invoke(null);
                    load_native_lib.setAccessible(false);
                    Method get_factory = webview_factory
                            .getDeclaredMethod("getFactoryClass");
                    get_factory.setAccessible(true);
                    Class factory = (Class) get_factory.invoke(null);
                    get_factory.setAccessible(false);

                    Class web_view_delagate = Class
                            .forName("android.webkit.WebViewDelegate");
                    Constructor web_view_delagate_cl = web_view_delagate
                            .getDeclaredConstructor();
                    web_view_delagate_cl.setAccessible(true);
                    Object wv_delegate = web_view_delagate_cl.newInstance();
                    web_view_delagate_cl.setAccessible(false);
                    Constructor cl = factory
                            .getConstructor(web_view_delagate);
                    Object instance = cl.newInstance(wv_delegate);
                    Field fl = webview_factory
                            .getDeclaredField("sProviderInstance");
                    fl.setAccessible(true);
                    fl.set(null, instance);
                    fl.setAccessible(false);
                } else if(Build.VERSION.SDK_INT >= 23){
                    Class webview_factory = Class
                            .forName("android.webkit.WebViewFactory");
                    Method get_factory = webview_factory
                            .getDeclaredMethod("getProviderClass");
                    get_factory.setAccessible(true);
                    Class factory = (Class) get_factory.invoke(null);
                    get_factory.setAccessible(false);

                    Class web_view_delagate = Class
                            .forName("android.webkit.WebViewDelegate");
                    Constructor web_view_delagate_cl = web_view_delagate
                            .getDeclaredConstructor();
                    web_view_delagate_cl.setAccessible(true);
                    Object wv_delegate = web_view_delagate_cl.newInstance();
                    web_view_delagate_cl.setAccessible(false);
                    Constructor cl = factory
                            .getConstructor(web_view_delagate);
                    Object instance = cl.newInstance(wv_delegate);
                    Field fl = webview_factory
                            .getDeclaredField("sProviderInstance");
                    fl.setAccessible(true);
                    fl.set(null, instance);
                    fl.setAccessible(false);
                }
                // Reached only when every reflective step succeeded, or when no branch ran. Any
                // listed exception skips it and is only printed.
                SearchManager.fixApplied = true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

    }

    /**
     * 172,800,000 ms is 48 h × 3,600,000 ms per hour.
     */
    private long quickTouchDelayMillis = 172800000;// default 2days

    @SuppressWarnings("unused")
    private void scheduleDrawerQuickTouchGuide() {
        final PreferenceStore store = PreferenceStore.getInstance(this
                .getBaseContext());
        // The flag is checked when scheduling and again when the task runs. The drawer guide
        // message is sent only if the flag is still true, no guide sequence is running, and the
        // launcher is in the foreground.
        boolean isFirstQuickTouch = Boolean.valueOf(store.getBoolean(
                "FirstDrawerQuickTouch", true));
        if (isFirstQuickTouch) {// first time, check guide isfinish or not
            ThreadUtil.postBackgroundDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isGuideFinish = true;
                    final GLTopCoverView coverView = LauncherApplication
                            .getInstance().getLauncherActivity()
                            .getTopCoverView();
                    // No guide view counts as a finished guide; only a running guide sequence
                    // holds the message back.
                    if (coverView.getGuideView() != null) {
                        final GuideSequence guideSequence = coverView.getGuideView().getController();
                        if (guideSequence != null && guideSequence.isRunning()) {
                            isGuideFinish = false;
                        } else {
                            isGuideFinish = true;
                        }
                    }
                    Boolean isfirstQuickTouch = store.getBoolean(
                            "FirstDrawerQuickTouch", true);
                    if (isGuideFinish && isfirstQuickTouch && !DebugFlags.enabled ) {
                        Message message = new Message();
                        message.arg1 = FunctionGuideView.TYPE_DRAWER;
                        EventBus.getInstance().sendMessage(-1, 18, 23, message);
                    }
                }
            }, quickTouchDelayMillis);
        }
    }

    public void registerSettingReceiver() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(this.getBaseContext());
        boolean isFirst = Boolean.valueOf(preferenceStore.getBoolean(
                "FirstSettingQuickTouch", true));
        // Registers only while FirstSettingQuickTouch is true. It listens to Bluetooth, Wi-Fi,
        // ringer mode and airplane mode changes, and to the data-state action only on whitelisted
        // devices.
        if (isFirst) {
            SettingGuideRequired settingGuide = new SettingGuideRequired();
            settingSwitchReceiver = settingGuide.new SettingSwitchBroadcastReceiver();
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter
                        .addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                intentFilter
                        .addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
                if (settingGuide.isWhitelistedDevice()) {
                    intentFilter.addAction("android.intent.action.ANY_DATA_STATE");
                }
                intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);

                // Registered on the base context, which is also the context onDestroy and
                // unregisterSettingReceivers unregister it from.
                this.getBaseContext().registerReceiver(settingSwitchReceiver,
                        intentFilter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public void registerMobileDataObserver() {
        SettingGuideRequired settingGuide = new SettingGuideRequired();
        // The no-argument Handler binds to the looper of the thread calling this method.
        Handler handler = new Handler();
        contentResolver = this.getBaseContext().getContentResolver();
        // notifyForDescendants is true, so changes under the mobile_data setting URI also notify
        // the observer.
        Uri uri = Settings.Secure.getUriFor("mobile_data");
        mobileDataObserver = settingGuide.new SettingObserver(handler);
        contentResolver.registerContentObserver(uri, true,
                mobileDataObserver);
    }

    public void unregisterSettingReceivers() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(this.getBaseContext());
        boolean isFirst = Boolean.valueOf(preferenceStore.getBoolean("FirstSettingQuickTouch", true));
        // Nothing is unregistered until FirstSettingQuickTouch has become false. The mobile data
        // observer is removed only when no setting receiver exists. An unregistered receiver is
        // forgotten, so a later stop removes the observer and onDestroy doesn't unregister it.
        if (!isFirst) {
            try {
                if (settingSwitchReceiver != null) {
                    this.getBaseContext().unregisterReceiver(settingSwitchReceiver);
                    settingSwitchReceiver = null;
                } else {
                    if(contentResolver != null )
                    contentResolver.unregisterContentObserver(mobileDataObserver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onReady runs the stored action once, then clears it and counts it as the guide having been
     * shown.
     */
    public void setPendingAction(Runnable pendingAction) {
        this.pendingAction = pendingAction;
    }

    /**
     * Created in onCreate before the views. handleMenuAction null-checks it, while
     * isFastSearchReady and onDestroy call it directly.
     */
    private DesktopDataPresenter viewRegistry = null;
    private Workspace workspace = null;
    private Dock dock = null;
    /**
     * Public. onDestroy sets it at the end of its first run, so later onDestroy calls skip the
     * cleanup.
     */
    public boolean destroyed = false;
}
