/*
 * Opens the device's chooser for an email with several attachments, addressed by default to the
 * built-in feedback address. The short overload fills in the receiver and title and delegates to
 * the long one. The long one prefixes the subject with the app version name and appends device,
 * build, package and memory details under the user's text.
 */
package com.ralsadex.settings.feedback;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ralsadex.launcherpro.common.AppVersionUtils;
import com.ralsadex.mailfeedback.FeedbackSender;

import java.util.ArrayList;

public class EmailFeedbackHelper {

    public static final String EMAIL_FOR_REPORT = "feedback@support.example";

    /**
     * 使用邮件发送反馈
     *
     * @param mailContent 邮件正文内容
     */
    public static void tryToSendMail(Context context, String mailContent, ArrayList<Uri> imageUris) {
        tryToSendMail(context, new String[]{EMAIL_FOR_REPORT}, "Feedback", mailContent, imageUris);
    }

    public static void tryToSendMail(Context context,
                                      String[] emailReceiver, String title, String mailText, ArrayList<Uri> imageUris) {
        // Used only for getMemoryClass, the per-app heap limit in megabytes.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Intent emailIntent;
        emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // Needed when the context is not an Activity, for example an application context.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailReceiver);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "JoLauncher(v" + AppVersionUtils.getVersionName(context) + ") " + title);
        // The body is the user's text, a blank gap, then one key=value line per detail. Memory
        // totals from FeedbackSender are divided by 1024 twice with integer division, so
        // 3221225472 gives 3072MB and any remainder is dropped.
        emailIntent.putExtra(Intent.EXTRA_TEXT,   mailText +
                        "\n\n" +
                        "\n" + "Product=" + Build.PRODUCT +
                        "\n" + "PhoneModel=" + Build.MODEL +
                        "\n" + "ROM=" + Build.DISPLAY +
                        "\n" + "Board=" + Build.BOARD +
                        "\n" + "Device=" + Build.DEVICE +
                        "\n" + "Density=" + context.getResources().getDisplayMetrics().density +
                        "\n" + "PackageName=" + context.getPackageName() +
                        "\n" + "VersionName=" + AppVersionUtils.getVersionName(context) +
                        "\n" + "VersionCode=" + AppVersionUtils.getVersionCode(context) +
                        "\n" + "Token=" +
                                "\n" + "AndroidVersion=" + Build.VERSION.RELEASE +
                                "\n" + "TotalMemSize=" + FeedbackSender.getTotalMemory() / 1024 / 1024 + "MB" +
                                "\n" + "FreeMemSize=" + FeedbackSender.getFreeMemory() / 1024 / 1024 + "MB" +
                                "\n" + "Rom App Heap Size=" + Integer.toString(am.getMemoryClass()) + "MB"
        );

        emailIntent.setType("plain/text");
        // Each Uri in imageUris becomes an attachment, and an empty list attaches nothing.
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        // The chooser lets the user pick any installed app that accepts this intent.
        context.startActivity(Intent.createChooser(emailIntent, "Choose Email Client"));
    }
}
