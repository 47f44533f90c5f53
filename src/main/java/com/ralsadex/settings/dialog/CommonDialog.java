/*
 * Dialog with a title, a message and OK and cancel buttons, inflated from layout_dialog_common by
 * an overridable getView. onCreate builds the views, wires each button to run the stored listener
 * and then dismiss, sets the content and applies any title given at construction. The text setters
 * work only after onCreate has found the views; called earlier they are skipped, and the listener
 * passed with them is dropped too. setPositiveButtonListener and setNegativeButtonListener store
 * their listener at any time.
 */
package com.ralsadex.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.settings.R;

public class CommonDialog extends Dialog {

  protected Context mContext = null;

  protected TextView mTitleView = null;

  protected TextView mOkButton = null;

  protected TextView mMsgView = null;

  protected View.OnClickListener mOkOnClickListener;

  protected TextView mCancelButton;
  public View.OnClickListener mCancelOnClickListener;

  protected String mTitle;

  /**
   * Uses the platform default dialog theme; this is the only constructor that stores a title for
   * onCreate.
   */
  public CommonDialog(Context context, String dialogTitle) {
    super(context);
    mContext = context;
    mTitle = dialogTitle;
  }

  public CommonDialog(Context context) {
    this(context, R.style.CustomDialogTheme);
    mContext = context;
  }

  public CommonDialog(Context context, int theme) {
    super(context, theme);
    mContext = context;
  }

  /**
   * When getView returns null, the buttons, content and title are all left unset.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final View dialogContentView = getView();

    if (dialogContentView != null) {
      setButtonLister();
      setContentView(dialogContentView);
      if (mTitle != null) {
        setTitle(mTitle);
      }
    }
  }

  /**
   * Each button calls the caller's listener first and then dismisses, so the listener runs while
   * the dialog is still showing.
   */
  private void setButtonLister() {
    if (mOkButton != null) {
      mOkButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          if (mOkOnClickListener != null) {
            mOkOnClickListener.onClick(v);
          }

          dismiss();
        }
      });
    }
    if (mCancelButton != null) {
      mCancelButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          if (mCancelOnClickListener != null) {
            mCancelOnClickListener.onClick(v);
          }
          dismiss();
        }
      });
    }
  }

  protected View getView() {
    LayoutInflater inflater = LayoutInflater.from(mContext);
    // Inflated with no parent, so layout attributes on the root element are not applied.
    View dialogContentView = inflater.inflate(R.layout.layout_dialog_common, null);

    mTitleView = (TextView) dialogContentView.findViewById(R.id.dialog_title);
    mMsgView = (TextView) dialogContentView.findViewById(R.id.dialog_msg);
    mOkButton = (TextView) dialogContentView.findViewById(R.id.dialog_ok);
    mCancelButton = (TextView) dialogContentView.findViewById(R.id.dialog_cancel);
    return dialogContentView;
  }

  @Override
  public void setTitle(CharSequence title) {
    if (mTitleView != null) {
      mTitleView.setVisibility(View.VISIBLE);
      mTitleView.setText(title);
    }
  }

  @Override
  public void setTitle(int titleId) {
    if (mTitleView != null) {
      mTitleView.setText(titleId);
    }
  }

  /**
   * Null text keeps the layout's label but still replaces the listener; before onCreate, both the
   * text and the listener are ignored.
   */
  public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
    if (mOkButton != null) {
      if (text != null) {
        mOkButton.setText(text);
      }

      mOkOnClickListener = listener;
    }
  }

  public void setPositiveButton(int id, View.OnClickListener listener) {
    if (mOkButton != null) {
      mOkButton.setText(mContext.getText(id));
      mOkOnClickListener = listener;
    }
  }

  /**
   * Stores the listener even before onCreate, unlike setPositiveButton, which needs the button
   * view.
   */
  public void setPositiveButtonListener(View.OnClickListener okOnClickListener) {
    mOkOnClickListener = okOnClickListener;
  }

  /**
   * Same rules as setPositiveButton: null text keeps the label, and before onCreate nothing is
   * stored.
   */
  public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
    if (mCancelButton != null) {
      if (text != null) {
        mCancelButton.setText(text);
      }
      mCancelOnClickListener = listener;
    }
  }

  public void setNegativeButton(int id, View.OnClickListener listener) {
    if (mCancelButton != null) {
      mCancelButton.setText(mContext.getText(id));
      mCancelOnClickListener = listener;
    }
  }

  public void setNegativeButtonListener(View.OnClickListener canecOnClickListener) {
    mCancelOnClickListener = canecOnClickListener;
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  public void setMessage(CharSequence message) {
    if (mMsgView != null) {
      mMsgView.setText(message);
    }
  }

  /**
   * The int is read as a string resource id, not as a number to display.
   */
  public void setMessage(int message) {
    if (mMsgView != null) {
      mMsgView.setText(mContext.getText(message));
    }
  }
}
