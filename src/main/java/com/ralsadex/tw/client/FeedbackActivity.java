/*
 * Collects a feedback message and a contact email and lets the user send them only when the
 * trimmed message is non-empty and the email matches a fixed pattern. Two text watchers share the
 * messageFilled and emailValid flags, and together they keep the send button in step with both
 * fields. Sending passes both values to FeedbackUtil, and this activity is registered as its
 * listener. The outcome then arrives through onSuccess, which finishes the screen, or through
 * onFailure, which re-arms the button. The FeedbackUtil is created in onCreate and shut down in
 * onDestroy.
 */
package com.ralsadex.tw.client;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.client.views.dialog.ToastDialog;
import com.ralsadex.tw.core.common.StatisticsApi;
import com.ralsadex.tw.tw.feedback.FeedbackUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackActivity extends Activity implements View.OnClickListener, FeedbackUtil.FeedbackListener {

    private static final String LOG_TAG = "FeedbackActivity";
    private ImageView backView;
    private Button sendButton;
    private EditText feedbackEdit;
    private EditText emailEdit;
    /**
     * Each watcher sees only its own field, so each records its field's state here for the other
     * watcher to read before it enables the send button.
     */
    private boolean messageFilled = false;
    /**
     * Set only by the email watcher from isEmailValid on the raw, untrimmed text, so leading or
     * trailing spaces keep this false.
     */
    private boolean emailValid = false;
    private FeedbackUtil feedbackUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TWEnvHelp.initEnv(getApplicationContext());
        setContentView(R.layout.tw_layout_feedback);

        feedbackUtil = FeedbackUtil.createFeedbackUtil();
        // The listener is registered before any send can happen, because sendFeedback is reachable
        // only through the button, and the button is wired up afterwards.
        feedbackUtil.setFeedbackListener(this);

        initViews();
        bindListeners();
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.iv_back);
        sendButton = (Button) findViewById(R.id.btn_feedback_send);
        feedbackEdit = (EditText) findViewById(R.id.et_feedback_msg);
        emailEdit = (EditText) findViewById(R.id.et_feedback_email);

        Utils.setTintIcon(backView, getResources(), R.drawable.tw_ic_back, R.color.tw_clickable_title_btn_dark);

        // Both fields start empty, so the button starts disabled; only the watchers enable it
        // later.
        sendButton.setEnabled(false);
    }

    private void bindListeners() {
        backView.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                // Checks the trimmed text, so whitespace-only input counts as empty, matching what
                // sendFeedback sends.
                if (content.equals("")) {
                    messageFilled = false;
                    // Clearing the message disables the button regardless of the email state.
                    sendButton.setEnabled(false);
                } else {
                    messageFilled = true;
                    // A non-empty message enables the button only if the email watcher has already
                    // marked the email valid.
                    if (emailValid)
                        sendButton.setEnabled(true);
                }
            }
        };

        TextWatcher emailTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String email = editable.toString();
                Log.e(LOG_TAG, "emailTextWatcher afterTextChanged: " + email);
                if (isEmailValid(email)) {
                    Log.e(LOG_TAG, "afterTextChanged: isEmailValid:" + isEmailValid(email));
                    emailValid = true;
                } else {
                    emailValid = false;
                    sendButton.setEnabled(false);
                }
                // The button state is recomputed from both flags, so fixing the email while the
                // message is empty still leaves the button disabled.
                if (messageFilled && emailValid) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
            }
        };

        feedbackEdit.addTextChangedListener(textWatcher);
        emailEdit.addTextChangedListener(emailTextWatcher);
    }

    private void sendFeedback() {
        String message = feedbackEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();

        // The trimmed values are sent, so a message with surrounding spaces is delivered without
        // them.
        feedbackUtil.sendFeedbackMsg(this, message, email);
        sendButton.setText(R.string.tw_feedback_sending);
        // The button stays disabled with the sending label until a callback arrives, which blocks
        // a second send while one is in progress; only onFailure turns it back on.
        sendButton.setEnabled(false);
    }

    public static boolean isEmailValid(String email) {
        Pattern emailPattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$",
                Pattern.CASE_INSENSITIVE);
        Matcher m = emailPattern.matcher(email);
        return m.matches();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_feedback_send) {
            sendFeedback();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSuccess() {
        // The screen finishes only when the toast is dismissed, so the success message is seen
        // before the activity closes.
        new ToastDialog(this,R.style.toast_dialog_shadow).setMessage(R.string.tw_feedback_send_successfully).setOnToastDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        }).show();
    }

    @Override
    public void onFailure() {
        new ToastDialog(this,R.style.toast_dialog_shadow).setMessage(R.string.tw_toast_network_exception).show();
        // Restores the normal label and re-enables sending, so the user can retry with the same
        // text.
        sendButton.setText(R.string.tw_feedback_send);
        sendButton.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the FeedbackUtil created in onCreate when the activity goes away.
        feedbackUtil.shutdown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsApi.onResume(this);
    }



    @Override
    protected void onPause() {
        super.onPause();
        StatisticsApi.onPause(this);
    }
}
