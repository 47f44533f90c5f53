/*
 * Fills an UpdateDialog with a title, a confirm label and message text from remote config. It then
 * hooks the confirm button to UpgradeNavigator.navigate and shows the dialog. After the dialog is
 * shown, it stores the current time under the key that UpgradeManager's rate limit reads.
 * Everything runs synchronously on the thread that calls run().
 */
package com.evlarix.upgrade.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.evlarix.upgrade.R2;
import com.evlarix.upgrade.UpgradeManager;
import com.evlarix.upgrade.util.Prefs;
import com.evlarix.upgrade.util.UpgradeNavigator;

/**
 * 版本更新任务
 */
public class UpdateTask implements Runnable{

    private UpdateDialog dialog;
    private Context context;
    private Activity activity;
    private static final String TAG = "FCM";

    public UpdateTask(UpdateDialog dialog, Context context, Activity activity) {
        this.dialog = dialog;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void run() {

          /*以下为从后台获得的数据*/
          String s =  FirebaseRemoteConfig.getInstance().getString("cur_version_message");

        // The height must be set before showDialog, which reads it to size the window.
        dialog.setHeight((int) context.getResources().getDimension(R2.Dimen.dialog_update_height));//设置高度
        dialog.setTitleRes(R2.StringRes.update_update);
        dialog.setConfirmText(R2.StringRes.update_update);
        // Each & in the remote text becomes a line break, so "Faster&New UI" shows as two lines.
        String tmp = s.replace("&", "\n");
        dialog.setContent(tmp);//设置内容

        // Confirm opens the navigator; cancel and back only log, and the dialog closes either way.
        dialog.setCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                Log.i(TAG,"onConfirm");
                UpgradeNavigator.navigate(context);
            }

            @Override
            public void onCancel() {
                Log.i(TAG,"onCancel");
            }

            @Override
            public void onBackPress() {
                Log.i(TAG,"onBackPress");
            }
        });
        // The dialog is not shown when the activity is finishing. In that case no time is stored,
        // so no waiting period starts and the next config callback can prompt again.
        if(!activity.isFinishing()){
            dialog.showDialog();//若当前activity未销毁则弹出通知对话框
            // Times the preference write for the log line below.
            long start = System.currentTimeMillis();
            Prefs.put(context, UpgradeManager.KEY_LAST_NOTIFY_TIME,System.currentTimeMillis());
            Log.i(TAG,"cost"+(System.currentTimeMillis() - start));
        }
    }


}
