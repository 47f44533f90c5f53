/*
 * Wraps one root View and offers visibility, enabled state and child lookups on it. The typed
 * finders cast the result of findViewById to the requested widget class.
 */
package com.evlarix.upgrade.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View 容器
 */
public abstract class ViewHolder {

	private View view;

	public ViewHolder() {}

	public ViewHolder(View v) {
		setView(v);
	}

	public final void setView(View view) {
		this.view = view;
	}

	public final View getView() {
		return view;
	}

	/**
	 * The root must be set first, through the constructor or setView; otherwise this dereferences
	 * null. It returns null when the id is absent.
	 */
	public final View findView(int resid) {
		return view.findViewById(resid);
	}
	
	public void setVisibility(int visibility){
		view.setVisibility(visibility);
	}
	
	public int getVisibility(){
		return view.getVisibility();
	}
	
	public void setEnabled(boolean enabled){
		view.setEnabled(enabled);
	}
	
	/**
	 * A missing id yields null, while a view of another class throws ClassCastException at the
	 * cast.
	 */
	public TextView findTextView(int resid){
		return (TextView) findView(resid);
	}
	public ImageView findImageView(int resid){
		return (ImageView) findView(resid);
	}
	
	public Button findButton(int resid){
		return (Button) findView(resid);
	}
	
	public CheckBox findCheckBox(int resid){
		return (CheckBox) findView(resid);
	}
	
	public EditText findEditText(int resid){
		return (EditText) findView(resid);
	}
}
