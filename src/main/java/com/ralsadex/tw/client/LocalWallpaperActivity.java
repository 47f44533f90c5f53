/*
 * Shows the local wallpaper grid and lets the user open a wallpaper's details, pick an image from
 * the gallery, or switch into a selection mode to delete chosen wallpapers in the background. A
 * PathExclusionList built in onCreate is shared with the grid view. It reports mode changes and
 * per-item changes back through onSelectionModeChange and onSelectionChange, which swap the title
 * and footer layouts and refresh the select-all and delete buttons. While a deletion runs, all
 * touch and key input is held until the worker job posts its completion back to the main thread. A
 * loading dialog appears only if the deletion lasts longer than 200 ms.
 */
package com.ralsadex.tw.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.gallery3d.util.ThreadPool;
import com.ralsadex.download.DownloadEngine;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.ts.config.ProjectConfig;
import com.ralsadex.tw.client.views.dialog.BaseDialog;
import com.ralsadex.tw.client.views.dialog.LoadingDialogBuilder;
import com.ralsadex.tw.client.views.dialog.ToastDialog;
import com.ralsadex.tw.core.base.BaseActivity;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.StatisticsApi;
import com.ralsadex.tw.core.common.statistics.StatisticsMethod;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.ThreadPoolHelp;
import com.ralsadex.tw.tw.wallpaper.PathExclusionList;
import com.ralsadex.tw.tw.wallpaper.ThumbnailLoader;
import com.ralsadex.tw.tw.wallpaper.WallpaperItem;
import com.ralsadex.tw.tw.wallpaper.WallpaperSelectionState;
import com.ralsadex.tw.tw.wallpaper.WallpaperSet;
import com.ralsadex.tw.tw.wallpaper.local.LocalWallpaperShowView;

import java.util.ArrayList;

import junit.framework.Assert;

public class LocalWallpaperActivity extends BaseActivity implements View.OnClickListener, WallpaperSelectionState.SelectionListener
{
    /**
     * Request code that onActivityResult matches to recognise the result of the gallery pick
     * started from the grid.
     */
    private static final int REQUEST_LOCAL_GALLERY_CODE = 101;

    private static final boolean IS_VERSION_SHOW = true;
    private LocalWallpaperShowView mWallpaperShowView;

    private ImageView mDelView; /* enter selection mode for delete op */
    private ImageView mBackView;
    private TextView mTitle;

    /**
     * Set and cleared together with mHoldKeyEvent by setInputHeld; while true, dispatchTouchEvent
     * swallows every touch and deleteSelected refuses to start a second run.
     */
    private boolean mHoldScreenTouch;
    private boolean mHoldKeyEvent;

    private Button mAllBtn;
    private Button mDelBtn;

    /**
     * Selection state shared with the grid view; its source set is /LW/all alone, while the grid
     * itself shows the combined default-and-all set.
     */
    private PathExclusionList mWallpaperSelectionManager;

    private static final int MSG_SHOW_PROGRESS_DIALOG = 1;
    private BaseDialog mProgressDialog;

    /**
     * Built during field initialisation on the thread that creates the activity, which is the main
     * thread, so the dialog is created and shown on the UI thread.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == MSG_SHOW_PROGRESS_DIALOG)
            {
                // The dialog field is nulled whenever it is dismissed, and the delayed message is
                // removed once deletion finishes, so at most one dialog exists at a time.
                Assert.assertTrue(mProgressDialog == null);

                mProgressDialog = new LoadingDialogBuilder(LocalWallpaperActivity.this)
                        .setImage(AppResources.DrawableRes.tw_ic_loading)
                        .setMessage(TWEnvHelp.getResources().getString(AppResources.string.tw_common_deleting))
                        .setCancelable(false).create();

                mProgressDialog.show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitleLayout(AppResources.LayoutRes.tw_title_local_wallpaper_two);
        setContentLayout(AppResources.LayoutRes.tw_content_local_wallpaper);
        setHeadBgColor(ContextCompat.getColor(this, AppResources.color.tw_background_local_wallpaper_title));
        setContentBgColor(ContextCompat.getColor(this, AppResources.color.tw_common_bg_color));

        mTitle = (TextView) findViewById(AppResources.IdRes.tv_local_theme_title);

        // In debug builds only, a long press on the title shows a toast with the download engine
        // version and whether the test or release environment is active.
        if (BuildInfo.DEBUG)
        {
            mTitle.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    String env = "release";
                    if (ProjectConfig.isTWEnvDebug())
                    {
                        env = "test";
                    }
                    ToastDialog toastDialog = new ToastDialog(LocalWallpaperActivity.this);
                    toastDialog.setMessage("SDK Version: 2.2.0.tw\n DownloadManager Version: " + DownloadEngine.getVersion()
                            + "\n Env: " + env).show();
                    return true;
                }
            });
        }

        mBackView = (ImageView) findViewById(AppResources.IdRes.image_view_back);
        mBackView.setOnClickListener(this);
        Utils.setTintIcon(mBackView, getResources(), AppResources.DrawableRes.tw_ic_back,
                AppResources.color.tw_clickable_title_btn_dark);

        mDelView = (ImageView) findViewById(AppResources.IdRes.iv_edit);
        mDelView.setOnClickListener(this);
        Utils.setTintIcon(mDelView, getResources(), AppResources.DrawableRes.tw_ic_delete,
                AppResources.color.tw_clickable_title_btn_dark);

        mWallpaperShowView = (LocalWallpaperShowView) findViewById(AppResources.IdRes.view_local_wallpaper);

        // The grid shows the combined set whose path lists /LW/default and /LW/all inside the
        // braces; the same path string goes to the details activity so its item index lines up
        // with the grid position.
        WallpaperSet all = TWEnvHelp.getTWDataManager().getWallpaperSet("/LW/combo/{/LW/default,/LW/all}");
        mWallpaperShowView.setWallpaperSet(all);

        // create new wallpaper selection manager
        mWallpaperSelectionManager = new PathExclusionList();
        // Selection runs over /LW/all only, and /LW/item/0 is handed to setExcludedPath before the
        // listener is attached.
        mWallpaperSelectionManager.setSourceSet(TWEnvHelp.getTWDataManager().getWallpaperSet("/LW/all"));

        TWPath twPath = TWPath.fromString("/LW/item/0");
        mWallpaperSelectionManager.setExcludedPath(twPath);
        mWallpaperSelectionManager.setSelectionListener(this);

        mWallpaperShowView.setWallpaperSelectionManager(mWallpaperSelectionManager);

        mWallpaperShowView.setOnItemClickListener(new LocalWallpaperShowView.OnItemClickListener()
        {

            @Override
            public void onItemClick(int position, TWPath twPath)
            {
                // A null path means the clicked cell has no wallpaper behind it, so the click does
                // nothing.
                if (twPath != null)
                {
                    // open detail activity
                    if (!mWallpaperSelectionManager.inSelectionMode())
                    {
                        Intent intent = new Intent();
                        intent.setClass(LocalWallpaperActivity.this, WallpaperDetailsActivity.class);
                        intent.putExtra("wallpaper_set_path", "/LW/combo/{/LW/default,/LW/all}");
                        intent.putExtra("wallpaper_item_path", twPath.toString());
                        intent.putExtra("wallpaper_item_index", position);
                        startActivity(intent);

                        // The item is fetched after startActivity only to read its author and
                        // classification for the browse statistics; the cast assumes every path in
                        // this set resolves to a WallpaperItem.
                        WallpaperItem twObject = (WallpaperItem) TWEnvHelp.getTWDataManager().getTWObject(twPath);
                        String wallID = twObject.getAuthor();
                        String cateType = twObject.getClassification();
                        StatisticsMethod.countWallpaperBrowser(LocalWallpaperActivity.this, "wallpaper", wallID, cateType);
                    }
                    else
                    {
                        // in selection mode, just change the selection
                        // state
                        mWallpaperSelectionManager.evict(twPath);
                    }
                }
            }
        });

        mWallpaperShowView.setOnItemLongClickListener(new LocalWallpaperShowView.OnItemLongClickListener()
        {
            @Override
            public void onItemLongClick(int position, TWPath twPath)
            {
                StatisticsMethod.countLocalWallpaperLongClick(LocalWallpaperActivity.this);

                if (twPath != null)
                {
                    // A long press vibrates for 100 ms and then passes the path to evict, the same
                    // call a plain click makes in selection mode.
                    Vibrator vibrator = (Vibrator) LocalWallpaperActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    mWallpaperSelectionManager.evict(twPath);
                }
            }
        });

        mWallpaperShowView.setOnChooseWallpaperListener(new LocalWallpaperShowView.OnChooseWallpaperListener()
        {
            @Override
            public void onChooseWallpaper()
            {
                // pick an image from the gallery
                if (!mWallpaperSelectionManager.inSelectionMode())
                {
                    // Gallery picking is ignored in selection mode; the picked image comes back
                    // through onActivityResult under REQUEST_LOCAL_GALLERY_CODE.
                    StatisticsMethod.countLocalGallery(LocalWallpaperActivity.this);
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_LOCAL_GALLERY_CODE);
                }
            }
        });

        // The grid reports its size through onSizeChanged, which decides whether deleting can be
        // offered; content changes need no action here.
        mWallpaperShowView.setSlidingListener(new ThumbnailLoader.PageCacheListener()
        {
            @Override
            public void onSizeChanged(int index)
            {
                refreshDeleteVisibility(index);
            }

            @Override
            public void onContentChanged(int index)
            {
            }
        });
    }

    /**
     * The value received is treated as the item count, and deleting is offered only when more than
     * one item exists. For example, a count of 1 gives isShow false, which hides the icon or
     * leaves selection mode; a count of 3 keeps it.
     */
    private void refreshDeleteVisibility(int index)
    {
        int itemCount = index;
        boolean isShow = itemCount > 1;

        if (mWallpaperSelectionManager.inSelectionMode())
        {
            setSelectionMode(isShow);
        }
        else
        {
            mDelView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * With isShow false, selection mode is left and the delete icon hidden; otherwise the manager
     * re-checks its selection against the current items and the footer buttons are redrawn.
     */
    private void setSelectionMode(boolean isShow)
    {
        if (!isShow)
        {
            mWallpaperSelectionManager.leaveSelectionMode();
            mDelView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        else
        {
            mWallpaperSelectionManager.refreshSelection();
            refreshSelectionViews();
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Loading and the local file check run only while the activity is in the foreground;
        // onPause stops both.
        mWallpaperShowView.startLoading();
        TWEnvHelp.getLocalFileCheckHelp().startCheck();
        StatisticsApi.onResume(this);
        // The back icon tint is reapplied on every resume, not only in onCreate.
        Utils.setTintIcon(mBackView, getResources(), AppResources.DrawableRes.tw_ic_back,
                AppResources.color.tw_clickable_title_btn_dark);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mWallpaperShowView.stopLoading();
        TWEnvHelp.getLocalFileCheckHelp().stopCheck();
        StatisticsApi.onPause(this);
    }

    @Override
    protected void onDestroy()
    {
        // Removing pending messages first keeps a delayed progress-dialog message from creating a
        // dialog after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mProgressDialog != null)
        {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Called on entering selection mode. It replaces the title with the selection title, adds the
     * footer, and wires the select-all, delete, back and cancel controls, all of which route into
     * onClick.
     */
    private void initPanels()
    {
        setTitleLayout(AppResources.LayoutRes.tw_title_local_wallpaper_one);
        setFooterLayout(AppResources.LayoutRes.tw_footer_local_wallpaper);

        mAllBtn = (Button) findViewById(AppResources.IdRes.local_wallpaper_op_select_all);
        mDelBtn = (Button) findViewById(AppResources.IdRes.local_wallpaper_del);

        mAllBtn.setOnClickListener(this);
        mDelBtn.setOnClickListener(this);

        ImageView viewById = (ImageView) findViewById(AppResources.IdRes.select_image_view_back);
        viewById.setOnClickListener(this);
        Utils.setTintIcon(viewById, getResources(), AppResources.DrawableRes.tw_ic_back,
                AppResources.color.tw_clickable_title_btn_dark);

        TextView cancelSelect = (TextView) findViewById(AppResources.IdRes.cancel_select);
        cancelSelect.setOnClickListener(this);
        mWallpaperShowView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Reverses initPanels. It restores the normal title, removes the footer by passing 0, and
     * looks up the back and delete views again after setting the title layout so the fields refer
     * to views in the current title. The delete icon is made visible here regardless of the item
     * count.
     */
    private void exitSelectionLayout()
    {

        setTitleLayout(AppResources.LayoutRes.tw_title_local_wallpaper_two);
        setFooterLayout(0);
        mBackView = (ImageView) findViewById(AppResources.IdRes.image_view_back);
        mBackView.setOnClickListener(this);
        Utils.setTintIcon(mBackView, getResources(), AppResources.DrawableRes.tw_ic_back,
                AppResources.color.tw_clickable_title_btn_dark);
        mDelView = (ImageView) findViewById(AppResources.IdRes.iv_edit);
        mDelView.setOnClickListener(this);
        mDelView.setVisibility(View.VISIBLE);
        Utils.setTintIcon(mDelView, getResources(), AppResources.DrawableRes.tw_ic_delete,
                AppResources.color.tw_clickable_title_btn_dark);
        mWallpaperShowView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onBackPressed()
    {
        // Back first leaves selection mode; only outside it does the activity close.
        if (mWallpaperSelectionManager.inSelectionMode())
        {
            mWallpaperSelectionManager.leaveSelectionMode();
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Counts through the grid view's selection manager, which onCreate set to
     * mWallpaperSelectionManager.
     */
    private int getSelectedCount()
    {
        return mWallpaperShowView.getSelectionManager().getSelectedCount();
    }

    @Override
    public void onClick(View v)
    {

        if (v.getId() == AppResources.IdRes.image_view_back)
        {
            finish();
        }
        else if (v.getId() == AppResources.IdRes.iv_edit)
        {
            StatisticsMethod.countLocalWallpaperBatchDelete(this);
            // Entering selection mode makes the manager call onSelectionModeChange, which builds
            // the selection panels.
            mWallpaperSelectionManager.enterSelectionMode();
        }
        else if (v.getId() == AppResources.IdRes.select_image_view_back)
        {
            mWallpaperSelectionManager.leaveSelectionMode();
        }
        else if (v.getId() == AppResources.IdRes.cancel_select)
        {
            mWallpaperSelectionManager.leaveSelectionMode();
        }
        else if (v.getId() == AppResources.IdRes.local_wallpaper_op_select_all)
        {
            // The select-all button toggles: when everything is already selected it clears the
            // selection instead.
            if (!mWallpaperSelectionManager.isAllSelected())
            {
                mWallpaperSelectionManager.selectAll();
            }
            else
            {
                mWallpaperSelectionManager.deselectAll();
            }
        }
        else if (v.getId() == AppResources.IdRes.local_wallpaper_del)
        {
            deleteSelected();
        }
    }

    private void deleteSelected()
    {
        // A second tap while a deletion is still running is ignored.
        if (isInputHeld())
        {
            return;
        }

        setInputHeld(true);
        // The dialog shows only if deletion lasts longer than 200 ms; a faster run removes the
        // message before it is handled.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS_DIALOG, 200);
        //begin delete process
        ThreadPoolHelp.getInstance().getThreadPool().submit(
                new ThreadPool.Job<Object>()
                {

                    @Override
                    public Object run(ThreadPool.JobContext jc)
                    {

                        // The selected paths are read on the worker thread, and each one is
                        // deleted in order through the data manager.
                        ArrayList<TWPath> selected =
                                mWallpaperSelectionManager.getSelected();

                        for (int i = 0; i < selected.size(); i++)
                        {
                            TWEnvHelp.getTWDataManager().delete(selected.get(i));
                        }

                        //finished delete process
                        mHandler.post(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                // Runs on the main thread through mHandler. It cancels the pending
                                // dialog message, dismisses a dialog that did appear, leaves
                                // selection mode, and only then releases input.
                                mHandler.removeMessages(MSG_SHOW_PROGRESS_DIALOG);
                                if (mProgressDialog != null)
                                {
                                    mProgressDialog.dismiss();
                                    mProgressDialog = null;
                                }
                                mWallpaperSelectionManager.leaveSelectionMode();
                                setInputHeld(false);
                            }
                        });

                        return null;
                    }
                });
    }

    private boolean isInputHeld()
    {
        return mHoldScreenTouch || mHoldKeyEvent;
    }

    private void setInputHeld(boolean hold)
    {
        mHoldScreenTouch = hold;
        mHoldKeyEvent = hold;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (mHoldScreenTouch)
        {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (mHoldKeyEvent)
        {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Case 1 (entered) builds the panels before refreshing the buttons, since mAllBtn and mDelBtn
     * are only found in initPanels. Case 2 (left) restores the normal layout. Cases 3 and 4
     * refresh the buttons and redraw the grid.
     */
    @Override
    public void onSelectionModeChange(int mode)
    {
        switch (mode)
        {
            // entered selection mode
            case 1:
                initPanels();
                refreshSelectionViews();
                break;
            // left selection mode
            case 2:
                exitSelectionLayout();
                break;
            case 3:
                refreshSelectionViews();
                mWallpaperShowView.getAdapter().notifyDataSetChanged();
                break;
            case 4:
                refreshSelectionViews();
                mWallpaperShowView.getAdapter().notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case REQUEST_LOCAL_GALLERY_CODE:
                // Only a successful pick that carries data opens LocalWallpaperDetailsActivity.
                // That activity receives the fixed /LW/choose set and item paths, index 0, and the
                // picked image's uri as a string.
                if (resultCode == Activity.RESULT_OK && data.getData() != null)
                {
                    Uri uri = data.getData();
                    if (uri != null)
                    {
                        Intent intent = new Intent(this, LocalWallpaperDetailsActivity.class);
                        intent.putExtra("wallpaper_set_path", "/LW/choose");
                        intent.putExtra("wallpaper_item_path", "/LW/choose/item");
                        intent.putExtra("wallpaper_item_index", 0);
                        intent.putExtra("wallpaper_choose_uri", uri.toString());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    private void refreshSelectionViews()
    {
        updateDeleteButton();
        updateSelectAllText();
    }

    private void updateSelectAllText()
    {
        if (mWallpaperSelectionManager.isAllSelected())
        {
            mAllBtn.setText(AppResources.string.tw_common_deselect_all);
        }
        else
        {
            mAllBtn.setText(AppResources.string.tw_common_select_all);
        }
    }

    /**
     * With nothing selected, the button is disabled and shows the plain label. Otherwise it is
     * enabled and appends the count; for example, 3 selected gives the label followed by " ( 3 )".
     */
    private void updateDeleteButton()
    {
        int count = getSelectedCount();
        if (count == 0)
        {
            mDelBtn.setEnabled(false);
            mDelBtn.setText(getResources().getString(AppResources.string.tw_common_delete));
        }
        else
        {
            mDelBtn.setEnabled(true);
            mDelBtn.setText(getResources().getString(AppResources.string.tw_common_delete) + " ( " + count + " )");
        }
    }

    /**
     * Called for each single selection change; refreshes both buttons and redraws the grid to
     * reflect the new state.
     */
    @Override
    public void onSelectionChange(TWPath path, boolean selected)
    {
        updateDeleteButton();
        updateSelectAllText();
        mWallpaperShowView.getAdapter().notifyDataSetChanged();
    }
}
