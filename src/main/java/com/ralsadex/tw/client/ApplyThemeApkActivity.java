/*
 * Applies a theme package passed in by intent. It records the theme in the local theme database
 * and optionally asks the user to confirm. After getting storage permission, it requests the
 * switch by updating a content URI. Provider and database work runs on a background HandlerThread,
 * while dialogs and a 20-second timeout run on the main-thread handler. The result arrives through
 * a ContentObserver on a result URI. Whichever comes first, the change notice or the timeout,
 * unregisters the observer and ends in a success or failure dialog.
 */
package com.ralsadex.tw.client;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.ralsadex.hawk.common.BitmapUtils;
import com.ralsadex.hawk.common.ThemeManifest;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.contract.ThemeSwitchRequestContract;
import com.ralsadex.hawk.contract.ThemeSwitchResultContract;
import com.ralsadex.tw.client.views.dialog.ApplyDialogBuilder;
import com.ralsadex.tw.client.views.dialog.BaseDialog;
import com.ralsadex.tw.client.views.dialog.LoadingDialogBuilder;
import com.ralsadex.tw.client.views.dialog.ToastDialog;
import com.ralsadex.tw.core.base.PermissionUtils;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.theme.local.LocalTDBHelp;

import java.io.InputStream;
import java.util.zip.ZipFile;

import junit.framework.Assert;

public class ApplyThemeApkActivity extends Activity {

    private static final String TAG = "ApplyThemeApkActivity";
    /**
     * Intent extra keys read by initData; callers must use these exact names.
     */
    private static final String THEME_PATH_EXTRA = "themePath";
    private static final String IS_NEED_DIALOG_EXTRA = "isNeedDialog";
    private static final String THEME_MANIFEST_EXTRA = "themeManifest";
    private static final String MD5_EXTRA = "md5";
    /**
     * The theme path, dialog flag, manifest and md5 are filled by initData and later read from the
     * worker thread.
     */
    private String mThemePath;
    private boolean mNeedDialog;
    private ThemeManifest mThemeManifest;
    private String mMd5;
    private BaseDialog mLoadingDialog;
    private BaseDialog mApplyDialog;

    /**
     * Main-thread handler: shows results and delivers the apply timeout message.
     */
    private Handler mMainHandler;

    /**
     * Thread at background priority that runs the content provider and database work off the UI
     * thread.
     */
    private HandlerThread mHandlerThread;

    private Handler mWorkHandler;

    /**
     * Non-null only while a result is awaited; unregistering sets it back to null, so a late or
     * repeated notice does nothing.
     */
    private ContentObserver mThemeObserver;
    /**
     * Sent 20 seconds after the switch request and removed if a result notice arrives first.
     */
    private static final int MSG_APPLY_TIMEOUT = 3;

    /**
     * Only intents with this action are handled; any other action makes initData finish the
     * activity.
     */
    private static final String ACTION_APPLY_THEME = "com.ralsadex.launcherpro.action.APPLYTHEME";

    /**
     * The request code tells which path asked for permission: the startup path or the confirm
     * dialog.
     */
    private static final int REQUEST_CODE_STORAGE_INIT = 1;
    private static final int REQUEST_CODE_STORAGE_DIALOG = 2;

    /**
     * Order matters here. initData must fill the fields before the handlers exist and before the
     * database save reads them on the worker thread. With the dialog, permission is asked only
     * when the user taps apply. Without it, permission is checked at once, and the apply starts
     * directly when it is already granted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TWEnvHelp.initEnv(getApplicationContext());
        initData();
        initHandlers();
        // The theme record is saved before any apply attempt, so it is stored even if the user
        // cancels or refuses permission.
        saveThemeToDatabase();
        if (mNeedDialog) {
            showApplyDialog();
        } else {
            if (!PermissionUtils.checkExternalStoragePermission(this)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                        .permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE_INIT);
            } else {
                startApply();
            }
        }
    }

    /**
     * Apply hides the dialog rather than dismissing it, because dismissing runs the dismiss
     * listener, which finishes the activity. Cancel dismisses it and so closes the screen.
     */
    private void showApplyDialog() {
        mApplyDialog = new ApplyDialogBuilder(this)
                .setOnApplyDialogClickListener(new ApplyDialogBuilder.OnApplyClickListener() {
                    @Override
                    public void onApply() {
                        // If permission is missing, the dialog stays open.
                        // onRequestPermissionsResult then hides it and starts the apply once both
                        // permissions are granted.
                        if (!PermissionUtils.checkExternalStoragePermission(ApplyThemeApkActivity.this)) {
                            ActivityCompat.requestPermissions(ApplyThemeApkActivity.this, new String[]{Manifest.permission
                                    .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    REQUEST_CODE_STORAGE_DIALOG);
                        } else {
                            mApplyDialog.hide();
                            startApply();
                        }
                    }

                    @Override
                    public void onCancel() {
                        mApplyDialog.dismiss();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ApplyThemeApkActivity.this.finish();
                    }
                }).create();

        mApplyDialog.show();

    }

    /**
     * Crops the first preview image in the theme zip to 180 by 320. The manifest is read again
     * from the path extra, and loadBitmapFromZip gives null on any read error.
     */
    private Bitmap loadPreviewBitmap() {

        ThemeManifest themeManifest = ThemeManifest.getThemeManifest(getIntent().getStringExtra(THEME_PATH_EXTRA));
        return BitmapUtils.resizeAndCropCenter(loadBitmapFromZip(mThemePath, themeManifest.themePreviewUris.get(0)),
                180, 320);
    }

    /**
     * Shows the loading dialog first, then queues the apply work on the worker thread.
     */
    private void startApply() {
        showLoadingDialog();
        doApplyTheme();
    }

    /**
     * The dialog is not cancelable, so it stays up until a result or the timeout closes it.
     */
    private void showLoadingDialog() {
        mLoadingDialog = new LoadingDialogBuilder(this)
                .setImage(AppResources.DrawableRes.tw_ic_loading)
                .setCancelable(false)
                .setMessage(AppResources.string.tw_dialog_theme_applying).create();
        mLoadingDialog.show();

    }

    /**
     * finish() only marks the activity to close; onCreate keeps running afterwards. That is why
     * doApplyTheme and saveThemeToDatabase check the manifest and md5 for null themselves.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent.getAction() != null && intent.getAction().equals(ACTION_APPLY_THEME)) {
            mThemePath = intent.getStringExtra(THEME_PATH_EXTRA);
            mNeedDialog = intent.getBooleanExtra(IS_NEED_DIALOG_EXTRA, false);
            // The class loader is set before the parcelable manifest is read, so its class can be
            // found when the extras are unpacked.
            intent.setExtrasClassLoader(this.getClass().getClassLoader());
            mThemeManifest = intent.getParcelableExtra(THEME_MANIFEST_EXTRA);
            if (mThemeManifest == null) {
                Log.w(TAG, "initData: mThemeManifest == null");
                finish();
            }
            mMd5 = intent.getStringExtra(MD5_EXTRA);
            if (mMd5 == null) {
                Log.w(TAG, "initData: mMd5 == null");
                finish();
            }
        } else {
            finish();
        }

    }

    private void initHandlers() {

        // Created on the calling thread (the UI thread, from onCreate), so the timeout message and
        // result dialogs run there.
        mMainHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    case MSG_APPLY_TIMEOUT:
                        onApplyTimeout();
                        break;
                }
            }
        };
        mHandlerThread = new HandlerThread("details", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        mHandlerThread.start();
        // Tasks posted here run one at a time in order, so the database save queued in onCreate
        // runs before any apply task.
        mWorkHandler = new Handler(mHandlerThread.getLooper());

    }

    /**
     * Runs on the worker thread. Failures from missing data are posted back to the main handler,
     * because dialogs must be shown on the UI thread.
     */
    private void doApplyTheme() {

        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mThemeManifest == null) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showApplyFailed();
                            Log.e(TAG, "doApplyTheme: apply failed: themeManifest == null");
                        }
                    });
                    return;
                }

                // An empty md5 fails the same way as a null one.
                if (mMd5 == null || mMd5.equals("")) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showApplyFailed();
                        }
                    });
                    return;
                }
                String packageName = mThemeManifest.packageName;
                Uri uri = ThemeSwitchRequestContract.getContentUri(ApplyThemeApkActivity.this);
                // The observer is registered before the update is sent, so a result written right
                // after the update is not missed.
                registerApplyObserver();
                ContentValues values = new ContentValues();
                values.put("filePath", mThemePath);
                values.put("md5", mMd5);
                values.put("packageName", packageName);
                // theme_type 0 is also the type the result row must report for success.
                values.put("theme_type", 0);
                // Starts the 20-second timeout (20 * 1000 ms) before sending the request; if no
                // change notice arrives in time, onApplyTimeout fails the apply.
                mMainHandler.sendEmptyMessageDelayed(MSG_APPLY_TIMEOUT, 20 * 1000);
                // The returned row count is only logged; success or failure is read later from the
                // result URI.
                int row = getContentResolver().update(uri, values, null, null);
                Log.d(TAG, "row = " + row);
            }
        });

    }

    /**
     * Runs on the worker thread and looks the theme up by its package name. An existing record is
     * updated, otherwise a new one is inserted; either way it is stamped with the current time in
     * milliseconds as text.
     */
    private void saveThemeToDatabase() {
        // Creates the handlers if none exist yet, so this can be called before initHandlers.
        if (mWorkHandler == null) {
            initHandlers();
        }

        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mThemeManifest == null) {
                    Log.e("ApplyThemeDebug", "applyThemeApkActivity mThemeManifest == null");
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("filePath", mThemePath);
                values.put("md5", mMd5);
                values.put("packageName", mThemeManifest.packageName);
                values.put("theme_type", 0);
                if (LocalTDBHelp.isInDatabase(mThemeManifest.packageName)) {
                    LocalTDBHelp.update(mThemeManifest, System.currentTimeMillis() + "", mThemePath, mMd5);
                } else {
                    LocalTDBHelp.insert(mThemeManifest, System.currentTimeMillis() + "", mThemePath, mMd5);
                }
            }
        });
    }

    private void registerApplyObserver() {
        final Uri resultUri = ThemeSwitchResultContract.getContentUri(ApplyThemeApkActivity.this);
        if (mThemeObserver == null) {
            // Notices are delivered on the main handler's thread, so the field check and the
            // timeout removal run on the UI thread.
            mThemeObserver = new ContentObserver(mMainHandler) {

                @Override
                public void onChange(boolean selfChange) {

                    // Only the first notice acts. It cancels the timeout and unregisters, which
                    // nulls the field, so any later notice skips this block.
                    if (mThemeObserver != null) {
                        mMainHandler.removeMessages(MSG_APPLY_TIMEOUT);
                        unregisterApplyObserver();
                        mWorkHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                // Expects exactly one row with result and theme_type. Any other
                                // row count leaves both values at -1, which counts as failure.
                                Cursor c = getContentResolver().query(resultUri, new String[]{"result",
                                        "theme_type"}, null, null, null);
                                int result = -1;
                                int type = -1;
                                try {
                                    if (c != null && c.getCount() == 1 && c.moveToNext()) {
                                        result = c.getInt(0);
                                        type = c.getInt(1);
                                    }
                                } finally {
                                    if (c != null) {
                                        c.close();
                                    }
                                }
                                // Success needs result 0 and type 0. For example, result 0 with
                                // type 1, or a missing row (-1, -1), both show the failure dialog.
                                if (result == 0 && type == 0) {
                                    mMainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showApplySuccess();
                                        }
                                    });
                                } else {
                                    mMainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showApplyFailed();
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            };
        }
        // Registered with notifyForDescendants true, so changes under the result URI also trigger
        // the observer.
        getContentResolver().registerContentObserver(resultUri, true, mThemeObserver);
    }

    /**
     * Does nothing if the observer is already gone, so the timeout and the change notice can both
     * call it.
     */
    private void unregisterApplyObserver() {
        if (mThemeObserver != null) {
            getContentResolver().unregisterContentObserver(mThemeObserver);
            mThemeObserver = null;
        }
    }

    /**
     * Runs on the main thread when no result arrived within 20 seconds.
     */
    private void onApplyTimeout() {
        unregisterApplyObserver();
        showApplyFailed();
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Closes the loading dialog and shows a failure toast dialog; dismissing that dialog also
     * finishes the activity.
     */
    private void showApplyFailed() {
        dismissLoadingDialog();
        new ToastDialog(this)
                .setMessage(AppResources.string.tw_theme_apply_fail)
                .setOnToastDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ApplyThemeApkActivity.this.finish();
                    }
                }).show();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * When the success toast is dismissed, the activity finishes and opens the configured
     * launcher's home screen; a failed start is only logged.
     */
    private void showApplySuccess() {
        dismissLoadingDialog();
        new ToastDialog(this)
                .setMessage(AppResources.string.tw_theme_apply_success)
                .setOnToastDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ApplyThemeApkActivity.this.finish();
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        // Points the home intent at the launcher package from TWEnvHelp rather
                        // than at any home app.
                        intent.setPackage(TWEnvHelp.getConfigLauncherPackageName(ApplyThemeApkActivity.this));
                        intent.addCategory(Intent.CATEGORY_HOME);
                        try {
                            ApplyThemeApkActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            Log.w(TAG, "error", e);
                        }

                    }
                }).show();

    }

    /**
     * Both read and write grants are needed, meaning at least two results and both granted. From
     * the startup request, it continues the way onCreate would. From the dialog request, a grant
     * hides the dialog and starts the apply. A denial there leaves the dialog open for another try
     * or a cancel.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        if (requestCode == REQUEST_CODE_STORAGE_INIT && grantResults.length > 1 && grantResults[0] ==
                PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if (mNeedDialog) {
                showApplyDialog();
            } else {
                startApply();
            }
        } else {
            // From the startup request, fewer than two results or any denial finishes the
            // activity.
            if (requestCode == REQUEST_CODE_STORAGE_INIT) {
                if (grantResults.length < 2 || grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] ==
                        PackageManager.PERMISSION_DENIED) {
                    finish();
                }

            }
            if (requestCode == REQUEST_CODE_STORAGE_DIALOG) {
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] ==
                        PackageManager.PERMISSION_GRANTED) {
                    mApplyDialog.hide();
                    startApply();
                }
            }

        }
    }


    /**
     * Returns null when the entry is missing or any error is thrown; the stream and zip file are
     * closed in finally either way.
     */
    private Bitmap loadBitmapFromZip(String zipFilePath, String entryPath) {
        ZipFile file = null;
        Bitmap bmp = null;
        InputStream is = null;
        try {
            file = new ZipFile(zipFilePath);
            java.util.zip.ZipEntry zipEntry = file.getEntry(entryPath);
            if (zipEntry != null) {
                is = file.getInputStream(zipEntry);
                if (is != null) {
                    bmp = decodeBitmap(is);
                }
            }
        } catch (Throwable e) {
            Log.w(TAG, "error", e);
        } finally {
            Utils.closeSilently(is);
            Utils.closeZipFile(file);
        }
        return bmp;
    }


    /**
     * Decodes with default options, so the image loads at full size before any resizing.
     */
    private static Bitmap decodeBitmap(InputStream is) {
        Bitmap bmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        bmp = BitmapFactory.decodeStream(is, null, options);
        return bmp;
    }


}
