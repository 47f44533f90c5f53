/*
 * Shows the locally installed themes in a grid and lets the user open a theme's details,
 * batch-delete themes, apply the default theme, or import theme packages from a folder. A
 * SelectableThemeFilter holds edit mode and the selection, and its callback swaps the footer and
 * refreshes the delete and select-all labels. Deletion and import run as jobs on the shared
 * ThreadPoolHelp pool, and theme application runs on a private HandlerThread. Their results come
 * back to the main thread through mHandler. Applying writes a request through a content provider
 * and then waits for either a result observer or a 20-second timeout. During deletion a pair of
 * hold flags swallows touch and key input, and deletion completion, an apply failure or goHome
 * clears them.
 */
package com.ralsadex.tw.client;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.gallery3d.util.Future;
import com.android.gallery3d.util.FutureListener;
import com.android.gallery3d.util.ThreadPool;
import com.ralsadex.hawk.common.DigestUtils;
import com.ralsadex.hawk.common.StringUtils;
import com.ralsadex.hawk.common.ThemeManifest;
import com.ralsadex.hawk.common.UserUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.contract.ThemeSwitchRequestContract;
import com.ralsadex.hawk.contract.ThemeSwitchResultContract;
import com.ralsadex.hawk.ts.config.ProjectConfig;
import com.ralsadex.tw.client.views.dialog.BaseDialog;
import com.ralsadex.tw.client.views.dialog.CheckDialogBuilder;
import com.ralsadex.tw.client.views.dialog.ConfirmDialogBuilder;
import com.ralsadex.tw.client.views.dialog.LoadingDialogBuilder;
import com.ralsadex.tw.client.views.dialog.ToastDialog;
import com.ralsadex.tw.core.base.BaseActivity;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.StatisticsApi;
import com.ralsadex.tw.core.common.statistics.StatisticsMethod;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.ThreadPoolHelp;
import com.ralsadex.tw.tw.theme.ThemeGrid;
import com.ralsadex.tw.tw.theme.ThemeItem;
import com.ralsadex.tw.tw.theme.ThemeSet;
import com.ralsadex.tw.tw.theme.SelectableThemeFilter;
import com.ralsadex.tw.tw.theme.SelectionListener;
import com.ralsadex.tw.tw.theme.local.LocalTDBHelp;
import com.ralsadex.tw.tw.theme.local.LocalThemeRecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;

import junit.framework.Assert;

/**
 * The activity is its own click listener for the title and footer views and also the grid's item
 * click listener. Both callbacks are named onClick and are told apart by parameter type, View or
 * TWPath.
 */
public class LocalThemeActivity extends BaseActivity implements View.OnClickListener,
        LocalThemeRecyclerView.OnThemeClickListener {

    private LocalThemeRecyclerView mLocalThemeRecycler;
    private TextView mDeleteText;
    private TextView mCancelText;
    private TextView mCheckAllText;
    private ImageView mDeleteImage;

    private BaseDialog mApplyDialog;

    /**
     * While either flag is set, dispatchTouchEvent and dispatchKeyEvent consume the event.
     * setInputHeld writes both, so they move together.
     */
    private boolean mHoldScreenTouch;
    private boolean mHoldKeyEvent;

    /**
     * Sent with a 20-second delay when an apply request goes out; if it is handled before the
     * result observer fires, the apply counts as failed.
     */
    private static final int MSG_DELAY_NOTIFY_APPLY_THEME_FAIL = 1;
    /**
     * Sent with a 200 ms delay when deletion starts, so the deleting dialog only appears for
     * deletions that take longer than that. The completion runnable removes it if it is still
     * pending.
     */
    private static final int MSG_SHOW_PROGRESS_DIALOG = 101;

    /**
     * Non-null only while waiting for an apply result. unregisterApplyObserver nulls it, which
     * also makes a late onChange on the old instance do nothing.
     */
    private ContentObserver mApplyFinishObserver;
    private BaseDialog mDialog;
    private BaseDialog mDeleteDialog;
    private BaseDialog mResetThemeDialog;

    private ToastDialog mToastDialog;
    /**
     * Created during construction on the main thread, so its messages and the runnables posted to
     * it run on the UI thread. Worker jobs use it to get back there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DELAY_NOTIFY_APPLY_THEME_FAIL:
                    handleApplyTimeout();
                    break;
                case MSG_SHOW_PROGRESS_DIALOG:
                    mDeleteDialog = new LoadingDialogBuilder(initPanels())
                            .setImage(AppResources.DrawableRes.tw_ic_loading)
                            .setMessage(TWEnvHelp.getResources().getString(AppResources.string.tw_common_deleting))
                            .setCancelable(false)
                            .create();
                    mDeleteDialog.show();

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A serial background looper for the apply request and the result query, so those provider
     * calls stay off the UI thread and run in posting order.
     */
    private Handler mWorkHandler;
    private HandlerThread mWorkThread;
	private SelectableThemeFilter mSelectionManager;
	/**
	 * Non-null while an import job is running and cleared on the main thread when the job
	 * finishes, so a second long press during an import is ignored.
	 */
	private Future mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayout(AppResources.LayoutRes.tw_title_local_theme);
        setContentLayout(AppResources.LayoutRes.tw_content_local_theme);


        setHeadBgColor(ContextCompat.getColor(this, AppResources.color.white));
        setContentBgColor(ContextCompat.getColor(this, AppResources.color.tw_common_bg_color));

        initViews();

        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        HandlerThread handlerThread = new HandlerThread("theme operator", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        mWorkThread = handlerThread;
        mWorkHandler = new Handler(mWorkThread.getLooper());

    }

    /**
     * Returns the activity itself; dialog builders, resource lookups and the details intent use it
     * as their context.
     */
    private Context initPanels() {
        return this;
    }

    private void initViews() {
        ImageView leftButton = (ImageView) findViewById(AppResources.IdRes.iv_back);
        leftButton.setOnClickListener(this);

        Utils.setTintIcon(leftButton, getResources(), AppResources.DrawableRes.tw_ic_back, AppResources.color.tw_clickable_title_btn_dark);
        mCancelText = (TextView) findViewById(AppResources.IdRes.tv_edit);
        mCancelText.setOnClickListener(this);
        mDeleteImage = (ImageView) findViewById(AppResources.IdRes.iv_edit);
        mDeleteImage.setOnClickListener(this);

        Utils.setTintIcon(mDeleteImage, getResources(), AppResources.DrawableRes.tw_ic_delete, AppResources.color.tw_clickable_title_btn_dark);
        mLocalThemeRecycler = (LocalThemeRecyclerView) findViewById(AppResources.IdRes.rv_local_theme);
        // The grid is fed the set named by this path string, while the selection manager in
        // initSelectionManager is given a different set path, "/LT/all".
        ThemeSet localThemeSet = TWEnvHelp.getTWDataManager().getThemeSet("/LT/combo/{/LT/default,/LT/all}");
        mLocalThemeRecycler.setThemeSet(localThemeSet);

        mLocalThemeRecycler.setListener(this);
        // onCountChanged passes the grid's item count to updateDeleteVisibility, which decides
        // whether the batch-delete icon is shown or edit mode is left.
        mLocalThemeRecycler.setSlidingListener(new ThemeGrid.Listener() {
            @Override
            public void onCountChanged(int i) {
                updateDeleteVisibility(i);
            }

            @Override
            public void onSlotLoaded(int position) {

            }
        });


        initSelectionManager();

        // Long-pressing the title is the only trigger for importing packages from the LocalImport
        // folder.
        findViewById(AppResources.IdRes.tv_title).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                importLocalThemes();
                return true;
            }
        });
    }

    private void initSelectionManager() {
        mSelectionManager = new SelectableThemeFilter();
        mSelectionManager.setThemeSet(TWEnvHelp.getTWDataManager().getThemeSet("/LT/all"));
        mSelectionManager.setSelectedPath(TWPath.fromString("/LT/item/0"));
        // Event 1 installs the edit footer and event 2 restores the normal one. Events 3 and 4
        // both just refresh the delete label and the select-all text.
        mSelectionManager.setSelectionCallback(new SelectionListener.SelectionCallback() {
            @Override
            public void onSelectionChanged(int event) {
                switch (event) {
                    case 1:
                        showEditFooter();
                        break;
                    case 2:
                        showNormalFooter();
                        break;
                    case 3:
                        refreshSelectionUi();
                        break;
                    case 4:
                        refreshSelectionUi();
                        break;
                }
            }

            @Override
            public void onItemToggled(TWPath path, boolean state) {
                refreshSelectionUi();
            }
        });
        mLocalThemeRecycler.setSelectionManager(mSelectionManager);
    }

    /**
     * The footer views exist only after setFooterLayout inflates this layout. That is why
     * mCheckAllText and mDeleteText are looked up here each time the footer is shown, not in
     * initViews.
     */
    private void showEditFooter() {
        setFooterLayout(AppResources.LayoutRes.tw_footer_local_theme);
        mCheckAllText = (TextView) findViewById(AppResources.IdRes.tv_check_all);
        mCheckAllText.setOnClickListener(this);
        mDeleteText = (TextView) findViewById(AppResources.IdRes.tv_delete);
        mDeleteText.setOnClickListener(this);
        mDeleteImage.setVisibility(View.GONE);
        mCancelText.setVisibility(View.VISIBLE);
        mLocalThemeRecycler.getAdapter().notifyDataSetChanged();
    }

    /**
     * Resets the delete label to its plain, disabled form so the next edit session does not start
     * with a stale count.
     */
    private void showNormalFooter() {
        setFooterLayout(0);
        mDeleteImage.setVisibility(View.VISIBLE);
        mCancelText.setVisibility(View.GONE);
        mDeleteText.setText(initPanels().getResources().getString(AppResources.string.tw_common_delete));
        mDeleteText.setEnabled(false);

        mLocalThemeRecycler.getAdapter().notifyDataSetChanged();
    }

    /**
     * With a count of 1, isMoreThanOne is false: in normal mode the delete icon is hidden, and in
     * edit mode applySelectAll leaves edit mode. With a count of 5 in edit mode, every item is
     * selected.
     */
    private void updateDeleteVisibility(int count) {
        boolean isMoreThanOne = count > 1;
        if (mSelectionManager.isEditMode()) {
            applySelectAll(isMoreThanOne);
        } else {
            mDeleteImage.setVisibility(isMoreThanOne ? View.VISIBLE : View.GONE);
        }
    }

    private void applySelectAll(boolean isMoreThanOne) {
        boolean clearAll = !isMoreThanOne;
        // This branch runs only when isMoreThanOne is false, so the ternary always yields GONE and
        // the icon is hidden after leaving edit mode.
        if (clearAll) {
            mSelectionManager.exitEditMode();
            mDeleteImage.setVisibility(isMoreThanOne ? View.VISIBLE : View.GONE);
        } else {
            mSelectionManager.selectAll();
            refreshSelectionUi();
        }
    }

    private int getSelectedCount() {
        return mSelectionManager.getSelectedCount();
    }

    /**
     * With three items selected, the label becomes the delete string followed by "( 3 )" and is
     * enabled. With none selected, it falls back to the plain, disabled label.
     */
    private void refreshSelectionUi() {
        mLocalThemeRecycler.getAdapter().notifyDataSetChanged();
        if (getSelectedCount() == 0) {
            mDeleteText.setText(initPanels().getResources().getString(AppResources.string.tw_common_delete));
            mDeleteText.setEnabled(false);
        } else {
            mDeleteText.setText(initPanels().getResources().getString(AppResources.string.tw_common_delete) + "( " + getSelectedCount() + " )");
            mDeleteText.setEnabled(true);
        }
        updateCheckAllText();
    }

    private void updateCheckAllText() {
        if ((mSelectionManager.isAllSelected())) {
            mCheckAllText.setText(AppResources.string.tw_common_deselect_all);
        } else {
            mCheckAllText.setText(AppResources.string.tw_common_select_all);
        }
    }

    /**
     * Branches on the clicked view's id. The footer ids only match once showEditFooter has wired
     * those views.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.iv_back) {
            onBackPressed();
        } else if (v.getId() == AppResources.IdRes.iv_edit) {
            StatisticsMethod.countLocalThemeBatchDelete(LocalThemeActivity.this);
            mSelectionManager.enterEditMode();
        } else if (v.getId() == AppResources.IdRes.tv_edit) {
            StatisticsMethod.countLocalThemeCancel(LocalThemeActivity.this);
            mSelectionManager.exitEditMode();
        } else if (v.getId() == AppResources.IdRes.tv_check_all) {
            StatisticsMethod.countLocalThemeSelectAll(LocalThemeActivity.this);
            // When everything is selected the button clears the selection, otherwise it selects
            // all; the label is then refreshed directly.
            if (!mSelectionManager.isAllSelected()) {
                mSelectionManager.selectAll();
            } else {
                mSelectionManager.deselectAll();
            }
            updateCheckAllText();
        } else if (v.getId() == AppResources.IdRes.tv_delete) {
            deleteSelected();
        }
    }

    /**
     * The held flags act as a reentry guard, so repeated taps on delete start only one deletion.
     * The completion runnable in deleteThemes clears them.
     */
    private void deleteSelected() {
        if (isInputHeld()) {
            return;
        }
        setInputHeld(true);
        ThreadPoolHelp.getInstance().getThreadPool().submit(new ThreadPool.Job<Object>() {
            @Override
            public Object run(ThreadPool.JobContext jc) {
                // The active-state check runs on the pool thread. Only when a selected theme is
                // active is the user asked, through a dialog built on the main thread.
                if (hasActiveSelection()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Confirm deletes every selected theme, active ones included, and
                            // passes the checkbox state on as applySelected. Cancel still deletes,
                            // but keeps the active ones.
                            CheckDialogBuilder.OnConfirmDialogClickListener listener =
                                    new CheckDialogBuilder.OnConfirmDialogClickListener() {
                                        @Override
                                        public void onConfirm(boolean isChecked) {
                                            mDialog.dismiss();
                                            deleteThemes(true, isChecked);
                                        }

                                        @Override
                                        public void onCancel(boolean isChecked) {
                                            mDialog.dismiss();
                                            deleteThemes(false, false);
                                        }
                                    };
                            mDialog = new CheckDialogBuilder(initPanels())
                                    .setOnConfirmDialogClickListener(listener)
                                    .create();
                            mDialog.show();
                        }
                    });
                } else {
                    // With no active theme selected, deletion starts straight away with both flags
                    // false, which still deletes every selected theme.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deleteThemes(false, false);
                        }
                    });
                }
                return null;
            }
        });
    }

    /**
     * Example: three themes are selected and one of them is active. With deleteSelected false the
     * other two are deleted and the active one is kept; with deleteSelected true all three are
     * deleted.
     */
    private void deleteThemes(final boolean deleteSelected, final boolean applySelected) {
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS_DIALOG, 200);
        ThreadPoolHelp.getInstance().getThreadPool().submit(new ThreadPool.Job<Object>() {
            @Override
            public Object run(ThreadPool.JobContext jc) {
                // The selection is read on the pool thread, and edit mode is left only afterwards,
                // in the completion runnable.
                ArrayList<TWPath> paths = mSelectionManager.getSelectedItems();
                for (int i = 0; i < paths.size(); i++) {
                    if (!isThemeActive(paths.get(i)) || deleteSelected) {
                        TWEnvHelp.getTWDataManager().delete(paths.get(i));
                    }
                }
                // Removing the pending progress message first means a fast deletion never shows
                // the dialog. The runnable then dismisses the dialog if it did appear, leaves edit
                // mode and releases the input hold.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.removeMessages(MSG_SHOW_PROGRESS_DIALOG);
                        if (mDeleteDialog != null) {
                            mDeleteDialog.dismiss();
                            mDeleteDialog = null;
                        }

                        mSelectionManager.exitEditMode();
                        setInputHeld(false);
                    }
                });
                // applySelected is true only when the confirm dialog's checkbox was ticked. This
                // is posted to the main thread right after the completion runnable, so it runs
                // after it.
                if (applySelected) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            applyTheme();
                        }
                    });
                }
                return null;
            }
        });
    }

    /**
     * When UserUtils.isPrimaryUser is false, the failure toast is shown at once and no request is
     * sent.
     */
    private void applyTheme() {
        if (!UserUtils.isPrimaryUser(LocalThemeActivity.this)) {
            showApplyFailToast();
            StatisticsMethod.countApplyThemeFail(LocalThemeActivity.this);
            return;
        }

        // The dialog cannot be cancelled by the user; goHome or onApplyFailed dismisses it.
        mApplyDialog = new LoadingDialogBuilder(LocalThemeActivity.this)
                .setImage(AppResources.DrawableRes.tw_ic_loading)
                .setCancelable(false)
                .setMessage(AppResources.string.tw_dialog_theme_applying)
                .create();

        mApplyDialog.show();
        // The observer is registered on the work thread before the update, so a result written
        // during the update is already being watched.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                Uri uri = ThemeSwitchRequestContract.getContentUri(LocalThemeActivity.this);
                registerApplyObserver();
                ContentValues values = new ContentValues();
                // theme_type is sent as 0, and the result handler checks that the returned type
                // is also 0. Both must change together.
                values.put("filePath", "app_internal");
                values.put("md5", (String) null);
                values.put("packageName", TWEnvHelp.getConfigLauncherPackageName(LocalThemeActivity.this));
                values.put("theme_type", Integer.valueOf(0));
                LocalTDBHelp.getSelectThemePackageName(LocalThemeActivity.this);
                // The 20-second failure timer is scheduled before the update, so a result that
                // arrives during the update cancels it. It still fires if the update throws.
                mHandler.sendEmptyMessageDelayed(MSG_DELAY_NOTIFY_APPLY_THEME_FAIL, 20000);
                // An IllegalArgumentException from the provider is only logged, and the pending
                // timeout then reports the failure after 20 seconds.
                try {
                    getContentResolver().update(uri, values, null, null);
                } catch (IllegalArgumentException e) {
                    Log.w("LocalPager", "exception", e);
                }
            }
        });
    }

    /**
     * An existing observer instance is reused. With notifyForDescendants set to true, it also
     * reacts to changes on URIs below the result URI.
     */
    private void registerApplyObserver() {
        final Uri uri = ThemeSwitchResultContract.getContentUri(LocalThemeActivity.this);
        if (mApplyFinishObserver == null) {
            // Passing mHandler makes onChange run on the main thread, where the timeout message
            // can be removed without racing handleApplyTimeout.
            mApplyFinishObserver = new ContentObserver(mHandler) {
                @Override
                public void onChange(boolean selfChange) {
                    // On the first change the observer unregisters itself and nulls the field, so
                    // later notifications on this instance are ignored.
                    if (mApplyFinishObserver != null) {
                        mHandler.removeMessages(MSG_DELAY_NOTIFY_APPLY_THEME_FAIL);
                        unregisterApplyObserver();

                        // The provider query runs back on the work thread, and only the outcome is
                        // posted to the main thread.
                        mWorkHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                String[] columns = {
                                        "result",
                                        "theme_type"
                                };
                                // The result table must hold exactly one row with type 0, or the
                                // apply is reported as a failure. A result of 0 leads to goHome
                                // and any other value is reported as a failure.
                                Cursor cr = getContentResolver().query(uri, columns, null, null, null);
                                boolean success = false;
                                try {
                                    if (cr != null && cr.getCount() == 1 && cr.moveToNext()) {
                                        int result = cr.getInt(0);
                                        int type = cr.getInt(1);
                                        success = type == 0 && result == 0;
                                    }
                                } finally {
                                    if (cr != null) {
                                        cr.close();
                                    }
                                }
                                if (success) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            goHome();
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
        getContentResolver().registerContentObserver(uri, true, mApplyFinishObserver);
    }

    /**
     * Reached only from the 20-second message, meaning no result arrived in time. The observer is
     * removed so a later result cannot also trigger goHome.
     */
    private void handleApplyTimeout() {
        unregisterApplyObserver();
        onApplyFailed();
    }

    /**
     * Shared by the timeout and a negative result: it releases the input hold, closes the applying
     * dialog and shows the failure toast.
     */
    private void onApplyFailed() {
        setInputHeld(false);
        if (mApplyDialog != null) {
            mApplyDialog.dismiss();
        }
        showApplyFailToast();
    }

    /**
     * The toast dialog is built once and reused for later failures.
     */
    private void showApplyFailToast() {
        if (mToastDialog == null) {
            mToastDialog = new ToastDialog(this);
        }
        mToastDialog.setMessage(AppResources.string.tw_theme_apply_fail).show();
    }

    private void unregisterApplyObserver() {
        if (mApplyFinishObserver != null) {
            getContentResolver().unregisterContentObserver(mApplyFinishObserver);
            mApplyFinishObserver = null;
        }
    }

    /**
     * On success the activity finishes itself and opens the home screen of the configured launcher
     * package. If starting that activity throws, the exception is logged and the activity is still
     * finished.
     */
    private void goHome() {
        setInputHeld(false);
        if (mApplyDialog != null) {
            mApplyDialog.dismiss();
        }
        finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setPackage(TWEnvHelp.getConfigLauncherPackageName(this));
        intent.addCategory(Intent.CATEGORY_HOME);
        try {
            startActivity(intent);
        } catch (Exception e) {
            Log.w("DEBUG", "error", e);
        }
    }

    private boolean isInputHeld() {
        return mHoldScreenTouch || mHoldKeyEvent;
    }

    private void setInputHeld(boolean held) {
        mHoldScreenTouch = held;
        mHoldKeyEvent = held;
    }

    private boolean hasActiveSelection() {
        for (TWPath path : mSelectionManager.getSelectedItems()) {
            if (isThemeActive(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the item's state from the data manager and tests bit 0x10. The cast requires every
     * path passed here to resolve to a ThemeItem.
     */
    private boolean isThemeActive(TWPath path) {
        ThemeItem item = (ThemeItem) TWEnvHelp.getTWDataManager().getTWObject(path);
        return (item.getState() & 0x10) != 0;
    }

    /**
     * Returning true reports the event as handled, so no view in the activity receives it while
     * the hold is set.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mHoldScreenTouch) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // This includes the back key, so onBackPressed cannot run during a hold.
        if (mHoldKeyEvent) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * In edit mode a tap only toggles selection. Otherwise, when
     * ProjectConfig.handlerSystemTheme() is true, the item at "/LT/item/0" gets a reset
     * confirmation, and any other item opens ThemeDetailsActivity.
     */
    @Override
    public void onClick(TWPath path) {
        if (path != null) {
            if (mSelectionManager.isEditMode()) {
				mSelectionManager.toggle(path);
            } else {
                if (ProjectConfig.handlerSystemTheme() && StringUtils.equals(path.toString(), TWPath.fromString("/LT/item").getChild("0").toString())) {
                    // The reset dialog is built on first use and kept, so later taps show the same
                    // instance with the same listener.
                    if (mResetThemeDialog != null) {
                        mResetThemeDialog.show();
                    } else {
                        ConfirmDialogBuilder.OnConfirmDialogClickListener listener =
                                new ConfirmDialogBuilder.OnConfirmDialogClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirming runs applyTheme, which starts the loading
                                        // dialog and the provider request, and then closes this
                                        // confirmation.
                                        applyTheme();
                                        mResetThemeDialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel() {
                                        mResetThemeDialog.dismiss();
                                    }
                                };
                        mResetThemeDialog = new ConfirmDialogBuilder(initPanels())
                                .setMessage(initPanels().getResources().getString(AppResources.string.tw_dialog_reset_theme_message))
                                .setOnConfirmDialogClickListener(listener)
                                .create();
                        mResetThemeDialog.show();
                    }
                } else {
                    Intent intent = new Intent(initPanels(), ThemeDetailsActivity.class);
                    ThemeItem item = (ThemeItem) TWEnvHelp.getTWDataManager().getTWObject(path);
                    String displayName = mLocalThemeRecycler.getThemeDisplayName(path);
                    // The details screen receives the grid's display name as theme_id when one
                    // exists, and the item's theme id otherwise.
                    if (displayName == null) {
                        intent.putExtra("theme_id", item.getThemeId());
                    } else {
                        intent.putExtra("theme_id", displayName);
                    }
                    intent.putExtra("theme_package_name", item.getPackageName());
                    initPanels().startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onLongClick(TWPath path) {
        // The long press is counted even when path is null. Only a non-null path vibrates for 100
        // ms and toggles selection.
        StatisticsMethod.countLocalThemeLongClick(LocalThemeActivity.this);
        if (path != null) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
			mSelectionManager.toggle(path);
        }
    }

    /**
     * Loading and the local file check start here and stop in onPause, so both run only while the
     * activity is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mLocalThemeRecycler.startLoading();
        TWEnvHelp.getLocalFileCheckHelp().startCheck();
        StatisticsApi.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLocalThemeRecycler.stopLoading();
        TWEnvHelp.getLocalFileCheckHelp().stopCheck();
        StatisticsApi.onPause(this);
    }

    /**
     * Pending messages are removed so neither the timeout nor the progress dialog fires after
     * destruction. Quitting the work thread drops any apply work still queued there.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterApplyObserver();
        mHandler.removeMessages(MSG_DELAY_NOTIFY_APPLY_THEME_FAIL);
        mHandler.removeMessages(MSG_SHOW_PROGRESS_DIALOG);
        if (mDeleteDialog != null) {
            mDeleteDialog.dismiss();
            mDeleteDialog = null;
        }
        mWorkThread.quit();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode, and only closes the activity when pressed in normal mode.
        if (mSelectionManager.isEditMode()) {
            mSelectionManager.exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Scans the theme store's LocalImport folder for ".tstp" files on a pool thread and records
     * the package of each file that yields a manifest in the local database.
     */
    private void importLocalThemes() {
		if (mTask != null) {
			return;
		}
        mTask = ThreadPoolHelp.getInstance().getThreadPool().submit(new ThreadPool.Job<Object>() {
            @Override
            public Object run(ThreadPool.JobContext jc) {
                File storeDir = new File(TWEnvHelp.getThemeStoreDir(), "LocalImport");
                if (storeDir.exists()) {
                    File[] tstpFiles = storeDir.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            return filename.endsWith(".tstp");
                        }
                    });
                    // listFiles returns null when the directory cannot be listed, hence the null
                    // check alongside the empty check.
                    if (tstpFiles != null && tstpFiles.length > 0) {
                        for (int i = 0; i < tstpFiles.length; ++i) {
                            File file = tstpFiles[i];
                            String filePath = file.getAbsolutePath();
                            ThemeManifest mf = ThemeManifest.getThemeManifest(filePath);
                            // Files for which getThemeManifest returns null are skipped.
                            if (mf != null) {
                                FileInputStream fIn = null;
                                String md5 = null;
                                try {
                                    fIn = new FileInputStream(filePath);
                                    // If reading the file fails, the error is printed and md5
                                    // stays null, and the record is still inserted with a null
                                    // hash.
                                    md5 = DigestUtils.md5Hex(fIn);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    Utils.closeSilently(fIn);
                                }

                                String packageName = mf.packageName;
                                // A package already in the database is not inserted again. New
                                // rows get the current time in milliseconds, written as a string.
                                boolean isExists = LocalTDBHelp.isInDatabase(packageName);
                                if (!isExists) {
                                    LocalTDBHelp.insert(packageName, System.currentTimeMillis() + "", filePath, md5);
                                }
                            }
                        }
                    }
                }
                return null;
            }
        }, new FutureListener<Object>() {
            @Override
            public void onFutureDone(Future<Object> objectFuture) {
                // mTask is cleared on the main thread, the same thread that checks it in
                // importLocalThemes, so the guard and the reset do not race.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTask = null;
                    }
                });
            }
        });
    }
}
