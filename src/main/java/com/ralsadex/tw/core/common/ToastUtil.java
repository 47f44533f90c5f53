/*
 * Shows short toasts. Text from a resource goes through one shared Toast that is reused and given
 * new text, while custom text uses a new Toast built from the tw_toast layout and centered
 * vertically.
 */
package com.ralsadex.tw.core.common;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.tw.client.R;

public class ToastUtil {

    /**
     * Shared across all callers of showToastRes and created with the first Context passed in.
     */
    private static Toast toast = null;
    private static long lastToastTime = 0;
    private static long currentToastTime = 0;
    private static String lastMessage;

    private static void showToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
            lastToastTime = System.currentTimeMillis();
        } else {
            currentToastTime = System.currentTimeMillis();
            // lastMessage is not set when the toast is first created, so the next call always
            // takes the new-text branch. After that, the same text is shown again when the gap
            // exceeds Toast.LENGTH_SHORT, a duration flag whose value is 0, so any gap over 0 ms
            // passes.
            if (msg.equals(lastMessage)) {
                if (currentToastTime - lastToastTime > Toast.LENGTH_SHORT) {
                    toast.show();
                }
            } else {
                lastMessage = msg;
                toast.setText(msg);
                toast.show();
            }
        }
        lastToastTime = currentToastTime;
    }

    public static void showToastRes(Context context, int resId) {
        String msg = context.getString(resId);
        showToast(context, msg);
    }

    public static void showCustomToast(Activity act, String msg) {
        LayoutInflater inflater = act.getLayoutInflater();
        View layout = inflater.inflate(R.layout.tw_toast, (ViewGroup) act.findViewById(R.id.rl_custom_toast));

        TextView tvTip = (TextView) layout.findViewById(R.id.tv_custom_toast);
        tvTip.setText(msg);

        Toast toast = new Toast(act);
        toast.setDuration(Toast.LENGTH_SHORT);
        // 此处相当于布局文件中的Android:layout_gravity
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }

}
