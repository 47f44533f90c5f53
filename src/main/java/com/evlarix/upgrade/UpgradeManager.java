/*
 * Decides after a remote config fetch whether to prompt for an upgrade. onTaskComplete first
 * applies a rate limit: isUpgradeReady compares the last prompt time stored in Prefs with a check
 * interval in days from remote config. Only if that passes does checkUpgrade compare the installed
 * version code with the remote one. When the remote version is newer, it builds a dialog that
 * outside touches cannot close and runs UpdateTask, which records the new prompt time that the
 * next rate-limit check reads.
 */
package com.evlarix.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.evlarix.upgrade.ui.UpdateDialog;
import com.evlarix.upgrade.ui.UpdateTask;
import com.evlarix.upgrade.util.Prefs;
import com.evlarix.upgrade.firebase.callback.UpgradeTaskCallback;
import com.evlarix.storage.config.DebugConfig;

public class UpgradeManager implements UpgradeListener,UpgradeTaskCallback{

    public final static String KEY_LAST_NOTIFY_TIME = "last_notify_time";//上次通知更新时间
    public final static String KEY_CUR_CHECK_FRU = "cur_check_fru";//检查频率
    private static final String TAG = "FCM";
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    private Context context;
    private Activity activity;

    public UpgradeManager(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * 是否需要更新
     */
    private boolean needUpgrade(Context context) {
        // -1 marks a failed package lookup, and the check below then returns false whatever the
        // remote value is.
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //将线上版本与apk的版本比较
        long version_code = FirebaseRemoteConfig.getInstance().getLong("cur_version_code");
        boolean need = version_code > versionCode && versionCode!=-1;
        Log.i("upgrade","is need upgrade :\t"+need  +"\nversoin in service is " +version_code+"\nversioncode:"+versionCode);
        return need;
    }

    /**
     * 检查版本更新
     */
    @Override
    public void checkUpgrade(Context context, Activity activity) {
        if(needUpgrade(context)) {
            UpdateDialog dialog = new UpdateDialog(activity, false);//点击外部不可取消
            // run() is called directly, so the dialog is built and shown on the thread that
            // delivered the config callback.
            new UpdateTask(dialog, activity, activity).run();
        }
    }

    /**
     * 远程配置完成回调
     */
    @Override
    public void onTaskComplete(@NonNull Task<Void> task) {
        if(isUpgradeReady()){
            checkUpgrade(context,activity);
        }
    }

    @Override
    public boolean isUpgradeReady() {
        long fru = FirebaseRemoteConfig.getInstance().getLong(KEY_CUR_CHECK_FRU);//检测频率
        // A Long default makes Prefs return a Long, which the cast unboxes; 0 means no prompt has
        // been recorded yet.
        long last_notify = (long) Prefs.get(context,KEY_LAST_NOTIFY_TIME,0L);//上次通知时间
        // For example, with fru = 3 and a last prompt 2 days ago, 2 days is not more than 3 days,
        // so this is false. With no stored time it is true, and with fru = 0 any elapsed time
        // passes.
        boolean result = (System.currentTimeMillis() - last_notify)>ONE_DAY_MILLIS * fru || last_notify == 0;
        if(DebugConfig.DEBUG_ENABLED)Log.i("FCM","filter result :\t" + result +"\tlast_notify_time\t"+last_notify +"\t fru :\t" + fru);
        return result;
    }
}
