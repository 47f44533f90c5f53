/*
 * An EditText that rejects an insert of two or more characters when any of them falls outside an
 * accepted character set, such as the surrogate pairs that emoji use. A TextWatcher snapshots the
 * text before each change and restores that snapshot when an insert is rejected. The resetText
 * flag makes the watcher ignore the change caused by its own setText.
 */
package com.ralsadex.settings.feedback;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class ContainsEmojiEditText extends EditText {
    private String inputAfterText;
    /**
     * True only between the restoring setText and the nested onTextChanged it triggers, which
     * clears the flag again.
     */
    private boolean resetText;
    private int cursorPos;
    private Context mContext;

    public ContainsEmojiEditText(Context context) {
        super(context);
        mContext = context;
        initEditText();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initEditText();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initEditText();
    }

    private void initEditText(){
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!resetText) {
                    cursorPos = getSelectionEnd();
                    // remember the text before the change so it can be restored
                    inputAfterText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!resetText) {
                    //( emoji length>=2 )
                    if (count-before>=2) {
                        CharSequence input = s.subSequence(start + before, start + count);
                        if(containsEmoji(input.toString())){
                            resetText = true;
                            // restore the text as it was before the emoji was entered
                            setText(inputAfterText);

                            CharSequence text = getText();
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                // The cursor goes to the end of the restored text rather than back
                                // to cursorPos.
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }

                } else {
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Check string contain keyboard emoji
     */
    public static boolean containsEmoji(String source) {
        // Returns true as soon as one char fails isEmojiCharacter, and an empty string gives
        // false. For example, a high surrogate 0xD83D lies between 0xD7FF and 0xE000, so it fails
        // and the result is true.
        int len = source.length();
        boolean isEmoji = false;
        for (int n = 0; n < len; n++) {
            char hs = source.charAt(n);
            if( !isEmojiCharacter(hs) ){
                isEmoji=true;
                break;
            }
        }

        return isEmoji;
    }

    /**
     * Despite its name, this returns true for chars in the accepted set: NUL, tab, newline,
     * carriage return and the listed ranges.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }
}
