/*
 * Styles a search key for the group of already-added apps. The key text and label both use the
 * folder list key size and the same colour, whereas the folder key views give the label a distinct
 * colour. Every constructor applies this style after the super constructor, and measuring is left
 * to the superclass.
 */
package com.ralsadex.launcherpro.folder.adding;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.appdrawer.fastsearch.SearchGroupView;
import com.ralsadex.launcherpro.appdrawer.fastsearch.SearchKeyView;

public class HasAddSearchKeyView extends SearchKeyView{

	public HasAddSearchKeyView(Context context) {
		super(context);
		setupKeyStyle();
	}

	public HasAddSearchKeyView(Context context,
			SearchGroupView.SearchCallback callback) {
		super(context);
		setupKeyStyle();
	}
	
	public HasAddSearchKeyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupKeyStyle();
	}

	public HasAddSearchKeyView(
			Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupKeyStyle();
	}

	private void setupKeyStyle(){
		keyView.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
				R.dimen.folder_adding_app_list_key_size));
		keyView.setTextColor(0x88000000);
		
		keyLabelView.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
				R.dimen.folder_adding_app_list_key_size));
		keyLabelView.setTextColor(0x88000000);
	}
	
}
