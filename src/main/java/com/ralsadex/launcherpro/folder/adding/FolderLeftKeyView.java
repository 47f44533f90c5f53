/*
 * Restyles a fast-search key view for the folder-adding list: its key text and its label both use
 * the folder list key size, each with its own colour. onMeasure takes the full size the parent
 * offers, puts the inherited margin on the top and left of the key's layout params, and measures
 * the key and label children with the key's layout-param width and height.
 */
package com.ralsadex.launcherpro.folder.adding;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.appdrawer.fastsearch.SearchGroupView;
import com.ralsadex.launcherpro.appdrawer.fastsearch.SearchKeyView;

public class FolderLeftKeyView extends SearchKeyView {
	
	public FolderLeftKeyView(Context context) {
		super(context);
		setupKeyStyle();
	}

	public FolderLeftKeyView(Context context, SearchGroupView.SearchCallback callback) {
		super(context);
		setupKeyStyle();
	}
	
	public FolderLeftKeyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupKeyStyle();
	}	

	public FolderLeftKeyView(
			Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupKeyStyle();
	}
	
	/**
	 * Runs after the super constructor in every constructor, so keyView and keyLabelView must
	 * already exist by then. The dimension is read in pixels and applied as pixels.
	 */
	private void setupKeyStyle(){
		keyView.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
				R.dimen.folder_adding_app_list_key_size));
		keyView.setTextColor(0x88000000);
		
		keyLabelView.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
				R.dimen.folder_adding_app_list_key_size));
		keyLabelView.setTextColor(0xff5677fc);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
				View.MeasureSpec.getSize(heightMeasureSpec));
		getResources().getDimensionPixelOffset(
				R.dimen.fast_search_app_icon_size);

		ViewGroup.LayoutParams layoutParams = keyView.getLayoutParams();

		KeyLayoutParams keyLayoutParams;
		if (!(layoutParams instanceof KeyLayoutParams)) {
			return;
		}

		keyLayoutParams = (KeyLayoutParams) layoutParams;
		keyLayoutParams.setMargins(margin, margin, 0, 0);
		measureChild(keyView, keyLayoutParams.width,
				keyLayoutParams.height);
		measureChild(keyLabelView, keyLayoutParams.width,
				keyLayoutParams.height);
	}

}
