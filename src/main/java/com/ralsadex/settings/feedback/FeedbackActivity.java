/*
 * Runs the feedback screen: a question description, an optional contact email, a star rating, a
 * reason spinner and picture attachments. The title bar's submit button sends everything as an
 * email through EmailFeedbackHelper, attaching the file paths stored as tags on the picture
 * previews. A network path also exists: getTimeStamp fetches a server timestamp into mTimeStamp,
 * then notifies the registered listener, which is this activity. onLoadFinished then runs submit,
 * which posts the parameters and, on success, resets the form, stores the contact and finishes.
 * Picking an image goes out through MIMEChooser and comes back in onActivityResult.
 */
package com.ralsadex.settings.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.net.core.service.connect.RequestManager;
import com.net.core.service.connect.ResponseCallback;
import com.net.core.unit.Base64Util;
import com.net.core.unit.CryptoUtil;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.settings.BitmapUtils;
import com.ralsadex.settings.MIMEChooser;
import com.ralsadex.settings.R;
import com.ralsadex.settings.SettingInfoProvider;
import com.ralsadex.settings.SettingUtil;
import com.ralsadex.settings.base.TitleActivity;
import com.ralsadex.settings.dialog.CustomSpinner;
import com.ralsadex.settings.dialog.FeedbackRatingDialog;
import com.ralsadex.settings.network.ParamsAssist;
import com.ralsadex.settings.network.TimeStampCallBack;
import com.ralsadex.settings.network.TimeStampInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class FeedbackActivity extends TitleActivity implements View.OnFocusChangeListener, TimeStampCallBack.LoadFinishedListener {
    private static final String TAG = "FeedbackActivity";
    private static final int EMPTY_NUMBER = 0;
    private static final int REQUEST_LOAD_IMAGE=6;
    public static final String RATING_KEY = "rating";
    public static final String SOURCE = "source";
    /**
     * Set to this activity in onCreate. The timestamp callbacks only move on to submit when it is
     * non-null.
     */
    private TimeStampCallBack.LoadFinishedListener finishedListener;
    private String mContact;
    private EditText mETQustionDescript;
    private EditText mETContactWay;
    private ImageView mTitleSubmit;
    private TimeStampInfo mTimeStampInfo;
    private TextView mTVNumberWord;
    private LinearLayout mLinearMail;
    /**
     * Only getTimeStamp sets this. submit sends whatever it holds, which is 0 if no fetch has
     * finished.
     */
    private long mTimeStamp;
    private RelativeLayout mRelativeContent;
    private RatingBar mRatingBar;
    private TextView mGotoHotTv;
    private CustomSpinner mSpinner;
    private FeedbackPictureView mPictureView;
    /**
     * Records which screen opened the feedback page. It comes from the launch intent and is
     * replaced by saved state and by new intents.
     */
    private String mSource="";

    @Override
    protected void findContentView() {
        mETQustionDescript = (EditText) findViewById(R.id.et_question_descript);
        mETContactWay = (EditText) findViewById(R.id.et_contact_way);
        mRelativeContent = (RelativeLayout) findViewById(R.id.feedback_layout_content);
        mLinearMail = (LinearLayout) findViewById(R.id.linear_text_mail);
        mETQustionDescript.setOnFocusChangeListener(this);
        mETContactWay.setOnFocusChangeListener(this);
        mRatingBar = (RatingBar) findViewById(R.id.rating_bar);
        mGotoHotTv = (TextView) findViewById(R.id.goto_hot_question);
        mPictureView = (FeedbackPictureView) findViewById(R.id.pic_view);
        mSpinner = (CustomSpinner) findViewById(R.id.spinner);

        // initContentView dereferences mTitleSubmit, so this inflation into the base title layout
        // must have run before it.
        addView();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mSource = getIntent().getStringExtra(SOURCE);
        if(savedInstanceState!=null){
            // When the activity is recreated, saved state overrides the value from the launch
            // intent.
            mSource = savedInstanceState.getString(SOURCE);
        }
        // Routes timestamp completion back to onLoadFinished, which calls submit.
        setLoadFinishListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent!=null)
         mSource = intent.getStringExtra(SOURCE);
    }

    private void addView() {
        mTitleSubmit = (ImageView) View.inflate(this, R.layout.layout_feedback_title_submit,
                mTitleLayout).findViewById(R.id.feedback_title_submit);
    }

    @Override
    protected void initContentView() {
        updateNumberOfWord();
        mETQustionDescript.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The warning toast appears on every change while the text is 200 characters or
            // longer, not only when that length is first reached.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 判断问题描述输入字符长度
                if (s.length() >= 200) {
                    // 提示过多
                    Toast.makeText(getApplicationContext(), R.string.setting_tip_question_descript_too_much
                            , Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNumberOfWord();
            }
        });
        mTitleSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mETQustionDescript.clearFocus();
                mETContactWay.clearFocus();
                ArrayList<Uri> imageUris = new ArrayList<>();
                for(int i = 0; i < mPictureView.getChildCount();i++){
                    View child = mPictureView.getChildAt(i);
                    // Only previews carry a String tag, which is the path set in onActivityResult.
                    // The add control has no tag and is skipped, so two previews yield two file
                    // URIs.
                    if(child.getTag() == null || !(child.getTag()  instanceof String)) continue;
                    String path =  (String)child.getTag();
                    Uri uri = Uri.fromFile(new File(path));
                    imageUris.add(uri);
                }
                EmailFeedbackHelper.tryToSendMail(FeedbackActivity.this,mETQustionDescript.getText().toString(),imageUris);

            }
        });
        // Prefills the contact field from the stored feedback contact or the account email,
        // whichever getContact finds first.
        if (getContact() != null) {
            mETContactWay.setText(getContact());
        }
        initRatingBar();

        mGotoHotTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedbackActivity.this, HotQuestionsActivity.class);
                startActivity(intent);
            }
        });

        mPictureView.setAddItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen image comes back through onActivityResult.
                MIMEChooser.chooseImage(FeedbackActivity.this);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.content_feedback;
    }

    @Override
    protected int getTitleText() {
        return R.string.setting_feedback_title;
    }

    private void updateNumberOfWord() {
    }

    /**
     * Passes when the trimmed description is non-empty and the contact is either empty or a valid
     * email.
     */
    private boolean checkContentValid() {
        // 问题描述不为空并且邮箱检查ok才算通过检查
        return mETQustionDescript.getText().toString().trim().length() > 0 && checkContact();

    }

    /**
     * Returns the message for the first failed check, in the order shown, or an empty string when
     * both checks pass.
     */
    private String getTipContent() {
        if (mETQustionDescript.getText().toString().isEmpty()) {
            return getResources().getString(R.string.setting_tip_empty_question_descript);
        }
        if (!checkContact()) {
            return getResources().getString(R.string.setting_tip_email_error);
        }

        return "";
    }

    private boolean checkContact() {
        String contactWay = mETContactWay.getText().toString();
        // An empty contact is accepted because the field is optional.
        if (TextUtils.isEmpty(contactWay)) {
            return true;
        }
        // 检查邮箱格式合法性
        return FeedBackUtils.isEmail(contactWay);
    }

    private void timeStampValue(long timeStamp) {
        mTimeStamp = timeStamp;
    }

    /**
     * Asks the server for its time. On network failure it falls back to local time in seconds
     * (12345678 ms gives 12345). Either way it then notifies the listener, which leads to submit.
     */
    private void getTimeStamp() {
        // 1. 联网get请求，异步方式回调 返回时间戳
        RequestManager.getInstance(getApplicationContext()).request(new ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (finishedListener != null) {
                    timeStampValue(System.currentTimeMillis() / 1000);
                    finishedListener.onLoadFinished();
                }
            }

            @Override
            public void onResponse(Call call, String result) throws IOException {
                try {
                    // An empty body returns here without notifying the listener, so submit is
                    // never reached.
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    mTimeStampInfo = JSON.parseObject(result, TimeStampInfo.class);
                    // Only status "0" carries a payload. That payload is Base64-decoded, decrypted
                    // with CryptoUtil.KEY and parsed into dataBody.
                    if ("0".equals(mTimeStampInfo.status)) {
                        String data = mTimeStampInfo.data;
                        if (!TextUtils.isEmpty(data)) {
                            byte[] decryptByte = CryptoUtil.decrypt(Base64Util.decode(mTimeStampInfo.data), CryptoUtil.KEY);
                            String jsonData = new String(decryptByte);
                            mTimeStampInfo.dataBody = JSON.parseObject(jsonData,
                                    TimeStampInfo.DataBody.class);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A JSON error above is only logged, and the listener is still notified here with
                // dataBody's timestamp.
                if (finishedListener != null) {
                    timeStampValue(mTimeStampInfo.dataBody.timestamp);
                    finishedListener.onLoadFinished();
                }
            }
            // 时间戳请求接口
        }, "http://api.feedback.example/launcher-api/api/timestamp", null);
    }

    private void showFeedbackError() {
        // runOnUiThread keeps the widget updates on the main thread whichever thread runs the
        // callback. The isFinishing check skips them once the activity is closing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!isFinishing()){
                    SettingUtil.toastShow(FeedbackActivity.this, R.string.setting_http_request_failed);
                    mTitleSubmit.setEnabled(true);
                    mETQustionDescript.setEnabled(true);
                    mETContactWay.setEnabled(true);
                }
            }
        });
    }

    private void submit() {
        // 2. 联网post请求，异步方式回调，提交反馈
        RequestManager requestManger = RequestManager.getInstance(getApplicationContext());
        String content = mETQustionDescript.getText().toString();
        String contact = mETContactWay.getText().toString();
        long timestamp = mTimeStamp;
        String reason = mSpinner.getText().toString();
        // ParamsAssist builds the request parameters from the description, contact, timestamp and
        // selected spinner text.
        HashMap<String, String> params = ParamsAssist.getFeedbackParam(getApplicationContext(),
                true,false, content, contact, timestamp, reason);
        requestManger.request(new ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFeedbackError();
            }

            @Override
            public void onResponse(Call call, String result) throws IOException {
                Log.d(TAG, "feedback result is " + result);
                boolean failed = false;
                try {
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    FeedbackInfo feedbackInfo = JSON.parseObject(result,
                            FeedbackInfo.class);
                    if (feedbackInfo != null) {
                        // 成功
                        if ("0".equals("" + feedbackInfo.status)) {
                            // The data field is decoded and decrypted, then stored back in
                            // feedbackInfo.data for the log line.
                            byte[] decryptByte = CryptoUtil.decrypt(Base64Util.decode(feedbackInfo.data),
                                    CryptoUtil.KEY);
                            String dataString = new String(decryptByte);
                            Log.d("feedback.log", "decryptbyte is " + dataString);
                            feedbackInfo.data = dataString;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Resets every input and removes all attached previews, which
                                    // also makes the add control visible again.
                                    if(!isFinishing()){
                                        SettingUtil.toastSpecialShow(FeedbackActivity.this, getResources().getString(R.string.setting_thx_feedback));
                                        mTitleSubmit.setEnabled(true);
                                        mETQustionDescript.setEnabled(true);
                                        mETContactWay.setEnabled(true);
                                        mETQustionDescript.setText("");
                                        mETContactWay.setText("");
                                        mRatingBar.setRating(0);
                                        mPictureView.removeAllPreview();
                                    }
                                }
                            });
                            failed = false;
                        } else {
                            final String msg = feedbackInfo.msg;
                            // A non-zero status re-enables the inputs and marks the attempt
                            // failed, which leads to showFeedbackError again below.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(!isFinishing()){
                                        SettingUtil.toastSpecialShow(FeedbackActivity.this, getResources().getString(R.string.setting_http_request_failed));
                                        mTitleSubmit.setEnabled(true);
                                        mETQustionDescript.setEnabled(true);
                                        mETContactWay.setEnabled(true);
                                    }
                                }
                            });
                            failed = true;
                        }
                    } else {
                        // A null parse result leaves failed false and takes the success path
                        // below.
                        failed = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions also leave failed false, so they end in the success path too.
                    failed = false;
                }
                // The success path reports the event with the launch intent's source, stores
                // mContact as the feedback contact and closes the screen.
                if (!failed) {
                    // 成功
                    Log.d("feedback.log", "feedback onSuccess ");
                    ReportManager.getInstance().reportKeyValue("launcher_settings_feedback_submit_success"
                            , getIntent().getStringExtra(SOURCE));
                    SettingInfoProvider.setFeedbackContact(mContact);
                    finish();
                } else {
                    // 提示网络异常
                    showFeedbackError();
                }

            }
            // post请求，提交反馈
        }, "https://api.feedback.example/launcher-api/api/feedback", params);
    }


    /**
     * Prefers the stored feedback contact, then SettingUtil's email, and returns null when both
     * are empty.
     */
    private String getContact() {
        if (!TextUtils.isEmpty(SettingInfoProvider.getFeedbackContact())) {
            return SettingInfoProvider.getFeedbackContact();
        } else if (!TextUtils.isEmpty(SettingUtil.getEmail(this))) {
            return SettingUtil.getEmail(this);
        }
        return null;
    }


    public void setLoadFinishListener(TimeStampCallBack.LoadFinishedListener listener) {
        finishedListener = listener;
    }

    @Override
    public void onLoadFinished() {
        // Reached after getTimeStamp, so mTimeStamp is already set when submit reads it.
        submit();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    private void initRatingBar() {
        Intent intent = getIntent();
        // The caller may pass an initial rating, which defaults to 0. Setting it before the
        // listener is attached keeps that starting value away from the listener.
        float rating = intent.getFloatExtra(RATING_KEY, 0);
        mRatingBar.setRating(rating);
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.d("rating:", "feedback:" + rating + "stars");
                // A rating up to 4, such as 3.5, only reports an event. Anything above 4 also
                // shows the rating dialog, unless isAppCenterChannel returns true.
                if (rating <= 4) {
                    //发送打点，点击小于四星
                    ReportManager.getInstance().onEvent("feedback_rating_stars_less_four");
                } else {
                    FeedbackRatingDialog fiveStarDialog = new FeedbackRatingDialog(FeedbackActivity.this);
                    if(!SettingUtil.isAppCenterChannel()){
                        fiveStarDialog.show();
                    }
                    //发送打点，点击大于四星
                    ReportManager.getInstance().onEvent("feedback_rating_five_stars");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK and non-null data is handled.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
                String picPath = MIMEChooser.getPath(this, data.getData());
                View preView = mPictureView.obtainOnePreView(picPath);
                // The tag holds the file path that the submit click later reads back as an
                // attachment.
                preView.setTag(picPath);
                ImageView preView_icon = (ImageView) preView.findViewById(R.id.preview_image);
                // The thumbnail is decoded down to about 58dp square rather than at full size.
                preView_icon.setImageBitmap(BitmapUtils.getSmallBitmap(picPath,BitmapUtils.dp2Pix(this,58f),BitmapUtils.dp2Pix(this,58f)));
                mPictureView.addPreview(preView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog the spinner still shows, so it does not outlive the activity.
        mSpinner.dismissDialog();
    }
}
