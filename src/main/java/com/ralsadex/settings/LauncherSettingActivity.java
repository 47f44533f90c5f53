/*
 * Presents the launcher settings screen, where each row either toggles a boolean setting held by
 * the shared launcher settings object, opens a dialog, or starts another screen. Views are looked
 * up in findContentView, get click listeners in initContentView, and are refreshed from stored
 * values on every onResume. Row clicks all go through one onClick, which flips the stored value
 * and then mirrors it onto the row's switch. The update check runs in the background and posts its
 * results back to the UI thread, where the isShow and isCancle flags decide whether any dialog
 * still appears.
 */
package com.ralsadex.settings;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.net.core.util.ConfigReader;
import com.net.core.service.config.ConfigManager;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.settings.about.AboutActivity;
import com.ralsadex.settings.base.TitleActivity;
import com.ralsadex.settings.dialog.CheckUpdateDialog;
import com.ralsadex.settings.dialog.CheckUpdateTipDialog;
import com.ralsadex.settings.dialog.CommonDialog;
import com.ralsadex.settings.dialog.DialogAssist;
import com.ralsadex.settings.dialog.IDialogDismiss;
import com.ralsadex.settings.dialog.IconLayoutDialog;
import com.ralsadex.settings.dialog.NewVersionDialog;
import com.ralsadex.settings.download.DownloadWrapper;
import com.ralsadex.settings.feedback.FeedbackActivity;
import com.ralsadex.update.UpdateAssist;
import com.ralsadex.update.UpdateInfo;

/**
 * Every clickable row is routed to this activity's onClick, and home key presses arrive through
 * the HomeWatcher listener.
 */
public class LauncherSettingActivity extends TitleActivity
		implements android.view.View.OnClickListener, CompoundButton.OnCheckedChangeListener, HomeWatcher.OnHomePressedListener {
    private LinearLayout mItemSearchbar;
    private LinearLayout mItemAutoShortcut;
    private LinearLayout mItemLockScreen;
	private FrameLayout mItemDefaultLauncher;
    private LinearLayout mItemIconLayout;
    private LinearLayout mItemFeedback;
    private LinearLayout mItemGrade;
    private LinearLayout mItemUpdate;
	private View mDefaultLauncherDivider;
	private LinearLayout mItemAbout;
	private LinearLayout mItemDevDebug;
	private LinearLayout mItemHiddenFolder;
	private LinearLayout mItemGesture;
    private Switch mItemSwitchAutoShortcut;
    private Switch mItemSwitchShowSearchBar;
    private Switch mItemSwitchShowLockScreen;
    private Switch mItemSwitchDefaultLauncher;
	private Switch mItemSwitchDevDebug;
	private TextView mItemSettingSwitch;
    /**
     * Shared settings store behind every getter and setter below; it is obtained in onCreate and
     * may be absent if initialisation failed there.
     */
    private ILauncherSettings mLauncherSettings;
    private String mSelectContent;
    /**
     * Update-check state: mCheckUpdateDismiss closes the progress dialog, and mUpdateInfo keeps
     * the last successful result for the new-version dialog and the download.
     */
    private CheckUpdateDialog mCheckUpdateDialog;
    private IDialogDismiss mCheckUpdateDismiss;
    private UpdateAssist mUpdateAssist;
    private UpdateInfo mUpdateInfo;
    private View mTvUpdateSymbol;
	private View mTvHiddenAppSymbol;
	private HomeWatcher mHomeWatcher;
	/**
	 * Used both as the intent action that triggers forwarding and as the extra's key and value
	 * sent to the launcher activity.
	 */
	public static final String UpdateAction = "launcher_update";
	private View mRipple;
	private View mLayoutRipple;
	//动画执行时间
	private int ANIMATOR_INTERVAL = 500;
	//动画执行延迟时间
	private static final int ANIM_DELAY = 500;
	// 判断窗口是否显示
	private boolean isShow = false;
	// 检查更新弹窗是否被取消
	private boolean isCancle = false;

	/**
	 * Name of the private preferences file that holds the first-visit flag read by setRedPoint.
	 */
	public static final String PREFERENCE_NAME = "SETTING";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		try
        {
            // Throws if the settings module has not been initialised, in which case a toast is
            // shown and the activity finishes.
            mLauncherSettings = LauncherSetting.getLauncherSetting();
        }
        catch (LauncherSettingException e)
        {
            SettingUtil.toastShow(this, R.string.setting_tip_setting_not_init);
            finish();
            e.printStackTrace();
        }

		// Watches for the home key so onHomePressed can close this screen; it is stopped in
		// onDestroy.
		mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(this);
		mHomeWatcher.startWatch();
		// An intent carrying the update action is forwarded to the launcher activity, with the
		// action string put in as an extra.
		if (UpdateAction.equals(getIntent().getAction())) {
			Intent mIntent = new Intent();
			mIntent.putExtra(UpdateAction, UpdateAction);
			ComponentName cn = new ComponentName(this.getPackageName(), "com.ralsadex.launcherpro.LauncherActivity");
			mIntent.setComponent(cn);
			startActivity(mIntent);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Same forwarding as in onCreate, for an update intent delivered to an instance that is
		// already running.
		if (UpdateAction.equals(intent.getAction())) {
			Intent mIntent = new Intent();
			mIntent.putExtra(UpdateAction, UpdateAction);
			ComponentName cn = new ComponentName(this.getPackageName(), "com.ralsadex.launcherpro.LauncherActivity");
			mIntent.setComponent(cn);
			startActivity(mIntent);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
        // Logs the key code of every key event, then lets normal dispatch go ahead unchanged.
        Log.d("wxj","dispatchKeyEvent: event=" + event.getKeyCode());
		return super.dispatchKeyEvent(event);
	}

	@Override
    protected void findContentView()
    {
		mItemDefaultLauncher = (FrameLayout) findViewById(R.id.layout_defaultlauncher);
		mDefaultLauncherDivider = findViewById(R.id.default_launcher_divider);

		mItemSwitchDefaultLauncher = (Switch) findViewById(R.id.switch_default_launcher);
		mItemSettingSwitch = (TextView) findViewById(R.id.tv_setting_switch);
        mItemSwitchAutoShortcut = (Switch) findViewById(R.id.switch_auto_shortcut);
        mItemSwitchShowSearchBar = (Switch) findViewById(R.id.switch_show_searchbar);
        mItemSwitchShowLockScreen = (Switch) findViewById(R.id.switch_show_lock_screen);
		mItemSwitchDevDebug = (Switch) findViewById(R.id.switch_dev_debug);
        mItemAutoShortcut = (LinearLayout) findViewById(R.id.layout_auto_shortcut);
        mItemSearchbar = (LinearLayout) findViewById(R.id.layout_show_searchbar);
        mItemLockScreen = (LinearLayout) findViewById(R.id.layout_show_lock_screen);
        boolean bShowLockScreen = false;
        Context context = getApplicationContext();
        ConfigManager cfgManager = ConfigManager.getInstance(context);
        // The lock screen row stays visible only when this config value parses as "true", ignoring
        // case; a null value or any other text parses to false and hides the row.
        String showLockScreen = cfgManager.getValue(ConfigReader.buildKey("is_show_lock_screen", context));
        try {
            bShowLockScreen = Boolean.parseBoolean(showLockScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!bShowLockScreen){
            mItemLockScreen.setVisibility(View.GONE);
        }
        mItemIconLayout = (LinearLayout) findViewById(R.id.layout_icon_layout);
        mItemGrade = (LinearLayout) findViewById(R.id.layout_grade);
        mItemFeedback = (LinearLayout) findViewById(R.id.layout_feedback);
        mItemUpdate = (LinearLayout) findViewById(R.id.layout_update);
        // Update row is hidden for the app-center channel.
        if (SettingUtil.isAppCenterChannel()) {
            mItemUpdate.setVisibility(View.GONE);
        }
        mItemAbout = (LinearLayout) findViewById(R.id.layout_about);
		mItemDevDebug = (LinearLayout) findViewById(R.id.layout_dev_debug);
		mItemHiddenFolder = (LinearLayout) findViewById(R.id.layout_hidden_folder);
		mItemGesture = (LinearLayout) findViewById(R.id.layout_gesture);
        mTvUpdateSymbol =  findViewById(R.id.tv_update_symbol);
		mTvHiddenAppSymbol = findViewById(R.id.tv_hidden_app_symbol);
		mRipple = findViewById(R.id.ripple);
		mLayoutRipple =  findViewById(R.id.layout_ripple);

		// These four rows end up hidden whatever the checks above decided, although their click
		// handlers are still registered in initContentView.
		mItemUpdate.setVisibility(View.GONE);
		mItemFeedback.setVisibility(View.GONE);
		mItemGrade.setVisibility(View.GONE);
		mItemAbout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Switches are reloaded from storage on each resume, so changes made elsewhere while this
        // screen was paused show up here.
        mItemSwitchAutoShortcut.setChecked(getAutoShortcut());
        mItemSwitchShowSearchBar.setChecked(getShowSearchbar());
        mItemSwitchShowLockScreen.setChecked(getShowLockScreen());
		mItemSwitchDevDebug.setChecked(getDevDebug());

		// The default-launcher row and its pulsing ripple appear only while this app is not the
		// default home app.
		if (!SettingUtil.isDefaultLauncher(this)) {
			mItemDefaultLauncher.setVisibility(View.VISIBLE);
			mDefaultLauncherDivider.setVisibility(View.VISIBLE);
			mItemSwitchDefaultLauncher.setChecked(SettingUtil.isDefaultLauncher(this));
			// Starts the ripple ANIM_DELAY (500 ms) after resume, scaling it from 1 to 2 over
			// ANIMATOR_INTERVAL (500 ms).
			mRipple.postDelayed(new Runnable() {
				@Override
				public void run() {
					ObjectAnimator animator = ObjectAnimator.ofFloat(mRipple, "scaleX", 1, 2)
							.setDuration(ANIMATOR_INTERVAL);
					animator.start();
					animator.setRepeatCount(1);
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							// The same animated value drives scaleY and alpha (2 minus the value),
							// so the ripple grows evenly while fading; at 1.5 the scale is 1.5 and
							// the alpha is 0.5.
							float cVal = (Float) animation.getAnimatedValue();
							mRipple.setScaleY(cVal);
							cVal = 2 - (Float) animation.getAnimatedValue();
							mLayoutRipple.setAlpha(cVal);
						}
					});
				}
			}, ANIM_DELAY);

		} else {
			mItemDefaultLauncher.setVisibility(View.GONE);
			mDefaultLauncherDivider.setVisibility(View.GONE);
		}

		// Both badges are recomputed on each resume: newVersion sets the update dot and
		// setRedPoint sets the hidden-app dot.
		newVersion();
		setRedPoint();
    }

	/**
	 * Shows the hidden-app dot only on the first visit: the flag defaults to true, is written as
	 * false straight away, and every later resume hides the dot.
	 */
	private void setRedPoint(){
		SharedPreferences settings=getBaseContext().getSharedPreferences(PREFERENCE_NAME, 0);
		Boolean firstEnterSetting=settings.getBoolean("firstEnterSetting", true);
		if (firstEnterSetting){
			mTvHiddenAppSymbol.setVisibility(View.VISIBLE);
			SharedPreferences.Editor editor=settings.edit();
			editor.putBoolean("firstEnterSetting", false);
			// commit writes synchronously, so the flag is already stored before this method
			// returns.
			editor.commit();
		}else {
			mTvHiddenAppSymbol.setVisibility(View.GONE);
		}
	}

    @Override
    protected void initContentView()
    {
		// The title switch text is clickable because repeated taps on it reveal the developer
		// debug row.
		mItemSettingSwitch.setOnClickListener(this);
        mItemAutoShortcut.setOnClickListener(this);
        mItemSearchbar.setOnClickListener(this);
        mItemLockScreen.setOnClickListener(this);
		mItemDefaultLauncher.setOnClickListener(this);
        mItemIconLayout.setOnClickListener(this);
        mItemGrade.setOnClickListener(this);
        mItemFeedback.setOnClickListener(this);
        mItemUpdate.setOnClickListener(this);
        mItemAbout.setOnClickListener(this);
		mItemDevDebug.setOnClickListener(this);
		mItemHiddenFolder.setOnClickListener(this);
		mItemGesture.setOnClickListener(this);
    }
    @Override
    protected int getContentLayoutId()
    {
        return R.layout.content_launcher_settings;
    }

    @Override
    protected int getTitleText()
    {
        return R.string.setting_launcher_setting_title;
    }

    @Override
    public void onClick(View v) {

		// Every registered view is told apart by id here; unknown ids do nothing.
		int id = v.getId();
		if (id == R.id.tv_setting_switch) {
			// The first tap opens a 2000 ms window; when it ends, the row toggles only if exactly
			// START_DEV_DEBUG_COUNT taps were counted. Five taps toggle it, while four or six do
			// nothing, and the count is always reset.
			if (0 == clickCount) {
				v.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (clickCount == START_DEV_DEBUG_COUNT) {
							mItemDevDebug.setVisibility(mItemDevDebug.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
						}
						clickCount = 0;
					}
				}, CONTINUE_CLICK_TOTAL_TIME);
			}
			clickCount += 1;
		} else if (id == R.id.layout_defaultlauncher) {
			// When this app is already the default, only a toast is shown, telling the user to
			// clear the default elsewhere.
			if(!SettingUtil.isDefaultLauncher(this)) {
				SettingUtil.chooseDefaultLauncher(this);
			}else{
				SettingUtil.toastShow(this,R.string.setting_tip_cancel_default_launcher);
			}
		} else if (id == R.id.layout_auto_shortcut) {
            // Toggle rows read the stored value, write its inverse, and then set the switch to
            // that inverse.
            boolean bAutoShortcut = getAutoShortcut();
            setAutoShortcut(!bAutoShortcut);
            mItemSwitchAutoShortcut.setChecked(!bAutoShortcut);
		} else if (id == R.id.layout_show_searchbar) {
            boolean bShowSearchbar = getShowSearchbar();
            setShowSearchBar(!bShowSearchbar);
            mItemSwitchShowSearchBar.setChecked(!bShowSearchbar);
		} else if (id == R.id.layout_show_lock_screen) {
            final boolean bShowLockScreen = getShowLockScreen();
            // Turning the lock screen off asks for confirmation first; turning it on takes effect
            // at once.
            if (bShowLockScreen) {
                CommonDialog dialog = new CommonDialog(this);
                dialog.show();
                dialog.setMessage(R.string.setting_hide_lock_screen_dialog);
                dialog.setPositiveButton(R.string.setting_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // bShowLockScreen is captured as final so that this delayed click writes
                        // the value that was read when the row was tapped.
                        setShowLockScreen(!bShowLockScreen);
                        mItemSwitchShowLockScreen.setChecked(!bShowLockScreen);
                    }
                });
                dialog.setNegativeButton(R.string.setting_cancle, null);
            } else {
                setShowLockScreen(!bShowLockScreen);
                mItemSwitchShowLockScreen.setChecked(!bShowLockScreen);
            }
		} else if (id == R.id.layout_icon_layout) {
            selectIconLayout();
		} else if (id == R.id.layout_grade) {
            gotoMarket();
		} else if (id == R.id.layout_feedback) {
        	// isFastDoubleClick debounces the tap so that quick repeats do not start several
        	// screens or checks.
        	if(!BtnClickUtils.isFastDoubleClick()) {
				Intent intent = new Intent(this, FeedbackActivity.class);
				intent.putExtra("source", "form_launcher_setting");
				startActivity(intent);
            }
		} else if (id == R.id.layout_update) {
        	if(!BtnClickUtils.isFastDoubleClick()) {
				ReportManager.getInstance().onEvent("launcher_settings_update_click");
            	invokeCheckUpdate();
			}
		} else if (id == R.id.layout_about) {
            startActivityByClass(AboutActivity.class);
		} else if (id == R.id.layout_dev_debug) {
			boolean devDebug = getDevDebug();
            setDevDebug(!devDebug);
			mItemSwitchDevDebug.setChecked(!devDebug);
		} else if (id == R.id.layout_hidden_folder) {
			showHiddenFolder();
		} else if (id == R.id.layout_gesture) {
            // The gesture handler is supplied from outside and may be null, in which case only the
            // analytics event is sent.
            ILauncherSettings.IGestureClickListener gestureClickListener = LauncherSetting.getGestureClickListener();
            if(gestureClickListener != null){
		        gestureClickListener.gestureOnClick();
            }
            ReportManager.getInstance().onEvent("launcher_setting_gesture");
		}
    }

    /**
     * Opens the store page for this package, needing a network connection and a tap that is not a
     * fast repeat.
     */
    private void gotoMarket() {
        if(!SettingUtil.isNetworkAvailable(this)){
            SettingUtil.toastShow(this,R.string.setting_check_network);
        }else {
            if (!BtnClickUtils.isFastDoubleClick()) {
                String pkgName = getPackageName();
                Uri uri = Uri.parse("market://details?id=" + pkgName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                boolean isSuccess = false;
                try {
                    // Tries the market scheme first; an exception counts the same as a false
                    // result.
                    isSuccess = SettingUtil.gotoMarket(this, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!isSuccess) {
                    try {
                        // Falls back to the web store page for the same package; if nothing can
                        // handle that either, the failure is only logged.
                        Uri uri2 = Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName);
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                        startActivity(intent2);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();

                    }
                }
            }
        }
    }

    /**
     * Length in milliseconds of the tap-counting window for the debug row.
     */
    private static final int CONTINUE_CLICK_TOTAL_TIME = 2000;

    private static final int START_DEV_DEBUG_COUNT = 5;

    /**
     * Tap counter for the title switch text; it is reset to zero when each 2000 ms window ends.
     */
    private int clickCount;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
    private void selectIconLayout() {
        final String[] items = getResources().getStringArray(R.array.icon_layout_style);

        String iconLayout = getIconLayout();
        int selection = 0;
        // Finds the stored style among the resource array; if there is no match, including a null
        // stored value, the selection stays at 0.
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(iconLayout)) {
                selection = i;
                break;
            }
        }

        DialogAssist.buildIconSelectDialog(this, selection, new IconLayoutDialog.DialogListener() {

            @Override
            public void onIconLayoutSelect(int which) {
                // The chosen index is mapped back to the style string, and that string is what
                // gets stored.
                setIconLayout(items[which]);
            }
        });
    }


    private void invokeCheckUpdate() {
        // Cleared before each check so that a cancel from an earlier check cannot suppress this
        // one's result.
        isCancle = false;
	    if(!SettingUtil.isNetworkAvailable(this)){
            SettingUtil.toastShow(this,R.string.setting_check_network);
        }else {
            mUpdateAssist = UpdateAssist.getInstance();

            // Shows the progress dialog; pressing cancel on it sets isCancle, which the result
            // callbacks check after dismissing.
            mCheckUpdateDismiss = DialogAssist.buildCheckUpdateDialog(this, new CheckUpdateTipDialog.DialogListener() {
                @Override
                public void onClickCancle() {
                    isCancle = true;
                }
            });
            // The listener callbacks may arrive on a worker thread, so each one posts its UI work
            // through onPostExecute.
            mUpdateAssist.checkUpdate(new UpdateAssist.CheckUpdateListener() {

                @Override
                public void onFailed() {
                    onPostExecute(new Runnable() {
                        @Override
                        public void run() {
                            // Nothing is shown once the window has detached; if the user
                            // cancelled, the dialog is closed and the no-new-version dialog is
                            // skipped.
                            if (isShow){
                                if (mCheckUpdateDismiss != null) {
                                    mCheckUpdateDismiss.invokeDismiss();
                                    if (isCancle) {
                                        return;
                                    }
                                }
                                DialogAssist.buildNoNewVersionDialog(LauncherSettingActivity.this, null);
                                newVersion();
                            }
                        }
                    });

                }

                @Override
                public void onSuccess(UpdateInfo t) {
                    // The result is stored before posting so that tipHaveNewVersion and
                    // invokeDownload can read it later.
                    mUpdateInfo = t;
                    onPostExecute(new Runnable() {
                        @Override
                        public void run() {
                            if (isShow) {
                                newVersion();
                                if (mCheckUpdateDismiss != null) {
                                    mCheckUpdateDismiss.invokeDismiss();
                                    if (isCancle) {
                                        return;
                                    }
                                }
                                if (!isHavaNewVersion(mUpdateInfo)) {
                                    DialogAssist.buildNoNewVersionDialog(LauncherSettingActivity.this, null);
                                } else {
                                    tipHaveNewVersion();
                                }
                            }
                        }
                    });

                }
                @Override
                public void onCancle() {
                    onPostExecute(new Runnable() {
                        @Override
                        public void run() {
                            // A cancelled check only closes the progress dialog and shows no
                            // result dialog.
                            if (mCheckUpdateDismiss != null) {
                                mCheckUpdateDismiss.invokeDismiss();
                            }
                        }
                    });

                }
            }, getApplicationContext());
        }
    }

    private void onPostExecute(Runnable runnable) {
        // Runs the runnable on the UI thread, where the update callbacks must touch views and
        // dialogs.
        runOnUiThread(runnable);
    }

    private void invokeDownload() {
        // Downloads only when an update result exists with a non-empty URL, and passes its MD5 to
        // the download wrapper.
        if(mUpdateInfo != null && !TextUtils.isEmpty(mUpdateInfo.dataBody.downloadUrl)) {
            DownloadWrapper dd = new DownloadWrapper(this);
            dd.setMD5(mUpdateInfo.dataBody.md5);
            Uri url = Uri.parse(mUpdateInfo.dataBody.downloadUrl);
            dd.onAddDownloadTask(url);
        }
    }

    private boolean isHavaNewVersion(UpdateInfo mUpdateInfo) {
        // An update counts as new whenever the result carries a non-null download URL; version
        // numbers are not compared here.
        return mUpdateInfo != null && mUpdateInfo.dataBody != null && mUpdateInfo.dataBody.downloadUrl != null;
    }

    private boolean getAutoShortcut(){
        boolean bValue = false;
        try {
            // Settings are stored as strings and converted by SettingItemChangeUtil.toBoolean; a
            // SettingsException is logged and yields false.
            String showSearchBar = mLauncherSettings.getValue("key_auto_shortcut");
            bValue = SettingItemChangeUtil.toBoolean(showSearchBar);
        } catch (SettingsException e) {
            e.printStackTrace();
        }

        return bValue;
    }

    private boolean getShowSearchbar(){
        boolean bValue = false;
        try {
            String showSearchBar = mLauncherSettings.getValue("key_show_searchbar");
            bValue = SettingItemChangeUtil.toBoolean(showSearchBar);
        } catch (SettingsException e) {
            e.printStackTrace();
        }

        return bValue;
    }

    private boolean getShowLockScreen(){
        boolean bValue = false;
        try {
            String showSearchBar = mLauncherSettings.getValue("key_show_lock_screen");
            bValue = SettingItemChangeUtil.toBoolean(showSearchBar);
        } catch (SettingsException e) {
            e.printStackTrace();
        }

        return bValue;
    }

	private boolean getDevDebug() {
		boolean bValue = false;
		try {
			String devDebug = mLauncherSettings.getValue("key_dev_debug");
			bValue = SettingItemChangeUtil.toBoolean(devDebug);
		} catch (SettingsException e) {
			e.printStackTrace();
		}

		return bValue;
	}

    /**
     * Stores "true" or "false"; a failed write is only logged, and the caller still flips its
     * switch.
     */
    private void setAutoShortcut(final boolean bAutoShortcut){
        try {
            mLauncherSettings.setValue("key_auto_shortcut", String.valueOf(bAutoShortcut));
        } catch (SettingsException e) {
            e.printStackTrace();
        }
    }

	private void showHiddenFolder(){
		try {
			// Hands the hidden-folder action to the settings object, then closes this screen; if
			// that throws, the screen stays open.
			mLauncherSettings.onClick("key_show_hidden_folder");
			this.finish();
		} catch (SettingsException e) {
			e.printStackTrace();
		}
	}

    private void setShowSearchBar(final boolean bShowSearchBar){
        try {
            mLauncherSettings.setValue("key_show_searchbar", String.valueOf(bShowSearchBar));
        } catch (SettingsException e) {
            e.printStackTrace();
        }
    }

	private void setShowLockScreen(final boolean bShowLockScreen){
		try {
			mLauncherSettings.setValue("key_show_lock_screen", String.valueOf(bShowLockScreen));
		} catch (SettingsException e) {
			e.printStackTrace();
		}
	}

	private void setDevDebug(final boolean DevDebug) {
		try {
			mLauncherSettings.setValue("key_dev_debug", String.valueOf(DevDebug));
		} catch (SettingsException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when reading fails, which selectIconLayout treats as selection 0.
	 */
	private String getIconLayout(){
        String iconLayout = null;
        try {
            iconLayout = mLauncherSettings.getValue("key_icon_layout_type");
        } catch (SettingsException e) {
            e.printStackTrace();
        }

        return iconLayout;
    }

    private void setIconLayout(final String IconLayout){
        try {
            mLauncherSettings.setValue("key_icon_layout_type", IconLayout);
        } catch (SettingsException e) {
            e.printStackTrace();
        }
    }

    private void newVersion(){
        // Shows the update dot when the installed version code is below the newest known one, for
        // example 10 below 12. INVISIBLE keeps the row's layout space.
        boolean isNew = SettingUtil.getVersionCode() < SettingInfoProvider.getNewVersion().intValue();
        if (isNew) {
            mTvUpdateSymbol.setVisibility(View.VISIBLE);
        } else {
            mTvUpdateSymbol.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * isDestroyed needs API 17, which is why the method carries this annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void tipHaveNewVersion(){
        if (mCheckUpdateDismiss != null) {
            mCheckUpdateDismiss.invokeDismiss();
        }
        // Skips the dialog if the activity was destroyed while the check was running.
        if(!isDestroyed()){
            DialogAssist.buildNewVersionDialog(this, mUpdateInfo.dataBody.description,new NewVersionDialog.DialogListener() {

                @Override
                public void onClickOk() {
                	// Either downloads in-app, which first checks storage permission, or sends the
                	// user to the store page.
                	if (SettingUtil.NeedDownload()) {
                		if(!PermissionUtil.hasReadExternalStoragePermission(getApplicationContext())){
                			SettingUtil.toastShow(LauncherSettingActivity.this,R.string.setting_no_write_external_permission);
                		}else{
                			invokeDownload();
                		}
                	} else {
                		gotoMarket();
                	}
                }

                @Override
                public void onClickCancle() {

                }
            });
        }
	}

    @Override
    public void onHomePressed() {
        // A home press closes settings only when this app is the default launcher, which leaves
        // the user on its home screen.
        if(SettingUtil.isDefaultLauncher(this)){
            finish();
        }
    }

    @Override
    public void onHomeLongPressed() {

    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before watching stops so that no callback reaches the destroyed
        // activity.
        mHomeWatcher.setOnHomePressedListener(null);
        mHomeWatcher.stopWatch();
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        // isShow is true only while the window is attached; the update callbacks check it before
        // showing dialogs.
        isShow = true;
        super.onAttachedToWindow();
    }
    @Override
    public void onDetachedFromWindow() {
        isShow = false;
        super.onDetachedFromWindow();
    }
}
