/*
 * Builds a four-digit keypad entry widget from the inflated password layout, four dot images and a
 * twelve-key grid. Each tap on the grid moves a cursor, currentIndex, which lights dots and
 * records digits into inputDigits. When the fourth digit lands, the joined digits go to the
 * InputFinishListener after 100 ms, and then the cursor resets. The static isUnlockMode flag sets
 * the dot and prompt styling when they are built here.
 */
package com.ralsadex.launcherpro.folder.password;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvaza.launcher.R;

import java.util.ArrayList;

public class PasswordView extends RelativeLayout {
    
    private ImageView[] dotViews;
    private TextView promptText;
    private LinearLayout numberLayout;
    private GridView keyboard;
    private LayoutInflater inflater;
    /**
     * Static, so one value is shared by every instance and by PasswordAdapter. The dots and the
     * prompt read it only during construction.
     */
    public static boolean isUnlockMode;
    /**
     * Index of the last entered digit, from -1 (none entered) to 3 (all four entered).
     */
    private int currentIndex = -1;
    private String[] inputDigits;
    private ArrayList<String> keys;
    private Context context;
    private View rootView;
    private InputFinishListener inputFinishListener;
    private Handler handler = new Handler();
    private PasswordPreferences preferences;
    
    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        rootView = inflater.inflate(R.layout.layout_password, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        initViews();
        addView(rootView, layoutParams);
    }

    private void initViews() {
        promptText = (TextView) rootView.findViewById(R.id.text_enter_password);
        numberLayout = (LinearLayout) rootView.findViewById(R.id.linear_pwd_num);
        keyboard = (GridView) rootView.findViewById(R.id.gv_keyboard);
        updatePromptStyle();
        initDots();
        initKeys();
        
        PasswordAdapter adapter = new PasswordAdapter(context);
        adapter.setKeys(keys);
        keyboard.setAdapter(adapter);
        setupKeyboard();
    }
    
    private void initDots() {
        dotViews = new ImageView[4];
        int padding = (int) getResources().getDimensionPixelSize(R.dimen.hidden_app_password_padding);
        for (int i = 0; i < 4; i++) {
            ImageView imageView = new ImageView(context);
            LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imageView.setPadding(padding, padding, padding, padding);
            if(isUnlockMode) {
                imageView.setImageResource(R.drawable.selector_password);
            } else {
                imageView.setImageResource(R.drawable.selector_password_lock);
            }
            imageView.setLayoutParams(params);
            // A disabled dot marks an empty slot, and the click handler enables a dot when its
            // digit is entered.
            imageView.setEnabled(false);
            numberLayout.addView(imageView);
            dotViews[i] = imageView;
        }
    }
    
    private void setupKeyboard() {
        inputDigits = new String[4];
        if(preferences == null) {
            preferences = new PasswordPreferences(context, "password");
        }
        keyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map to the keys built by initKeys: 0-8 are 1-9, 9 is C, 10 is 0 and 11
                // is X. This branch therefore takes every digit key.
                if (position < 11 && position != 9) { // 0-9 numbers
                    // Digits beyond the fourth are ignored. Example: after 5 and 7 the cursor is
                    // at 1, so tapping position 10 moves it to 2, lights dot 2 and stores "0".
                    if (currentIndex >= -1 && currentIndex < 3) {
                        currentIndex++;
                        dotViews[currentIndex].setEnabled(true);
                        inputDigits[currentIndex] = keys.get(position);
                    }
                } else if(position == 9) { // Clear passwords
                    // Clear turns off every lit dot. The stored digits stay in place but are
                    // overwritten as new ones are entered.
                    if(currentIndex >= 0) {
                        for (int i = currentIndex; i > -1; i--) {
                            dotViews[i].setEnabled(false);
                        }
                        currentIndex = -1;
                    }
                } else if(position == 11) {
                    // Backspace turns off the last lit dot and steps the cursor back by one. The
                    // old digit is overwritten by the next entry.
                    if(currentIndex >= 0) {
                        dotViews[currentIndex--].setEnabled(false);
                    }
                }
                
                // The delay lets the fourth dot show before the listener acts. The cursor resets
                // only after the callback, so the dots stay lit for the listener to clear.
                if(currentIndex == 3 && inputFinishListener != null) {
                    handler.postDelayed(new Runnable() {
                        
                        @Override
                        public void run() {
                            inputFinishListener.onInputFinish(getPassword());
                            currentIndex = -1;
                        }
                    }, 100);
                }
            }
        });
    }
    
    /**
     * -1 means nothing has been entered, so the next digit goes to slot 0. The dots are not
     * changed here.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    private void updatePromptStyle() {
        if(!isUnlockMode) {
            int paddingTop = getResources().getDimensionPixelSize(R.dimen.hidden_app_lock_text_padding_top);
            promptText.setPadding(0, paddingTop, 0, 0);
            promptText.setTextColor(context.getResources().getColor(com.ralsadex.settings.R.color.title_color));
        } else {
            promptText.setTextColor(context.getResources().getColor(R.color.password_circle));
        }
    }
    
    private void initKeys() {
        keys = new ArrayList<String>();
        // Key values 1-12 give the labels 1-9, C, 0 and X in grid order.
        for (int key = 1; key < 13; key++) {
            if (key < 10) {
                keys.add(String.valueOf(key));
            } else if (key == 10) {
                keys.add("C");
            } else if (key == 11) {
                keys.add(String.valueOf(0));
            } else if (key == 12) {
                keys.add("X");
            } else {
                keys.add("");
            }
        }
    }
    
    public interface InputFinishListener {
        public void onInputFinish(final String password);
    }

    public void setInputFinishListener(InputFinishListener inputFinishListener) {
        this.inputFinishListener = inputFinishListener;
    }
    
    /**
     * Joins the four slots in order, for example 1, 2, 0, 3 into "1203". StringBuffer appends a
     * slot that was never filled as "null".
     */
    public String getPassword() {
        StringBuffer digit = new StringBuffer();
        for (int i = 0; i < inputDigits.length; i++) {
            digit.append(inputDigits[i]);
        }
        return digit.toString();
    }

}
