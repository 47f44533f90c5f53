/*
 * Runs a two-round password setup screen on top of PasswordView, where the first four-digit entry
 * is held and the second must match it. A match is stored under "pwd" in the "password"
 * preferences and copied into the launcher setting "key_setting_pwd" before the screen closes. A
 * mismatch shakes the dot row and starts over. The activity is the view's InputFinishListener, so
 * all control arrives through onInputFinish once four digits are in.
 */
package com.ralsadex.launcherpro.folder.password;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvaza.launcher.R;
import com.ralsadex.settings.LauncherSetting;
import com.ralsadex.settings.LauncherSettingException;
import com.ralsadex.settings.SettingsException;
import com.ralsadex.settings.base.TitleActivity;

public class PasswordSettingActivity extends TitleActivity implements PasswordView.InputFinishListener {
    
    private PasswordView passwordView;
    private LinearLayout numberLayout;
    private TextView promptText;
    /**
     * Slot of the latest entry in passwords. -1 means no entry yet, so the pre-increment in
     * onInputFinish writes the first entry to slot 0.
     */
    private int index = -1;
    private String[] passwords;
    private PasswordPreferences passwordPrefs;
    
    public static void start(Context context) {
        Intent intent = new Intent(context, PasswordSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void findContentView() {
        passwordView = (PasswordView) findViewById(R.id.pwd_view);
        numberLayout = (LinearLayout) passwordView.findViewById(R.id.linear_pwd_num);
        promptText = (TextView) passwordView.findViewById(R.id.text_enter_password);
    }

    @Override
    protected void initContentView() {
        passwordView.setInputFinishListener(this);
        passwords = new String[2];
        // The flag is static, so this switches every PasswordView and PasswordAdapter to unlock
        // styling, not just this view. The adapter reads it whenever a key cell is drawn.
        passwordView.isUnlockMode = true;
        if(passwordPrefs == null) {
            passwordPrefs = new PasswordPreferences(getBaseContext(), "password");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_password_setting;
    }

    @Override
    protected int getTitleText() {
        return com.ralsadex.settings.R.string.setting_hidden_app_title_password;
    }

    @Override
    public void onInputFinish(final String password) {
        // PasswordView resets its own cursor after this callback but leaves the dots lit, so the
        // branches below turn the dots off themselves.
        passwords[++index] = password;
        switch (index) {
            case 0:
                promptText.setText(R.string.hidden_app_Confirm_password);
                for (int i = 0; i < 4; i++) {
                    numberLayout.getChildAt(i).setEnabled(false);
                }
                break;
            case 1:
                // Example: entries 1234 then 1243 differ, so index goes back to -1 and the next
                // entry starts a fresh first round. Entering 1234 twice takes the else branch
                // instead.
                if(passwords[0].isEmpty() || !passwords[0].equals(passwords[1])) {
                    Toast.makeText(PasswordSettingActivity.this, R.string.hidden_app_password_different, Toast.LENGTH_SHORT).show();
                    promptText.setText(R.string.hidden_app_reset_password);
                    index = -1;
                    final int shakeDistance = (int) getResources().getDimensionPixelSize(R.dimen.hidden_app_password_translationX);
                    // Keyframes 0, -1, 0, 1, 0, each multiplied by shakeDistance, move the row
                    // left and right. Each run takes 60 ms, and three reversed repeats give four
                    // runs, about 240 ms of shaking.
                    final ValueAnimator animator = ValueAnimator.ofFloat(0, -1, 0, 1, 0);
                    animator.setDuration(60);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float progress = (Float) animation.getAnimatedValue();
                            numberLayout.setTranslationX(progress * shakeDistance);
                        }
                    });
                    for (int i = 0; i < 4; i++) {
                        numberLayout.getChildAt(i).setEnabled(false);
                        animator.setTarget(numberLayout.getChildAt(i));
                    }
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.setRepeatCount(3);
                    animator.start();
                    animator.addListener(new Animator.AnimatorListener() {
                        
                        @Override
                        public void onAnimationStart(Animator animation) {
                            
                        }
                        
                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            
                        }
                        
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Puts the row back at rest in case the last animated frame left a
                            // nonzero offset.
                            numberLayout.setTranslationX(0);
                        }
                        
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            
                        }
                    });
                } else {
                    passwordPrefs.putString("pwd", password);
                    Toast.makeText(PasswordSettingActivity.this, R.string.hidden_app_enter_password_succeed, Toast.LENGTH_SHORT).show();
                    savePassword();
                    finish();
                }
                break;
        }
    }
    
    /**
     * Copies the stored "pwd" value, or an empty string when there is none, into the launcher
     * setting. Setting errors are only printed, and the preferences value stays as it is.
     */
    public void savePassword() {
        try {
            LauncherSetting.getLauncherSetting().setValue("key_setting_pwd", passwordPrefs.getString("pwd", ""));
        } catch (SettingsException e) {
            e.printStackTrace();
        } catch (LauncherSettingException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also runs the copy, so any password stored earlier is pushed to the launcher
        // setting even when setup was not completed.
        savePassword();
    }
    
    @Override
    protected void backArrowClick() {
        super.backArrowClick();
        onBackPressed();
    }
}
