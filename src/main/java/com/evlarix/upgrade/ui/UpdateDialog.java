/*
 * An upgrade-prompt dialog that inflates its own layout into the confirm dialog's content area and
 * exposes a setter for the message text.
 */
package com.evlarix.upgrade.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlarix.upgrade.R2;

/**
 * 更新提示对话框
 *
 */
public class UpdateDialog extends ConfirmDialog {
	/**
	 * Set from initContent during the superclass constructor. It has no initializer, so that value
	 * survives.
	 */
	private TextView contentView2;
	private ViewGroup container;


	public UpdateDialog(Activity c,boolean cancelable) {
		super(c,cancelable);

	}

	@Override
	void initContent(RelativeLayout contentView) {
		// With attachToRoot true, inflate returns the root that was passed in, so container is the
		// content area itself.
		container = (ViewGroup) LayoutInflater.from(activity).inflate(R2.Layout.dialog_update_layout, contentView,true);
		contentView2 = (TextView) container.findViewById(R2.Id.update_content);
	}

    public void setContent(String text){
		contentView2.setText(text);
	}


}
