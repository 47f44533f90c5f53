/*
 * Styles a fast-search key view for the folder-adding list, giving the key text and its label the
 * folder list key size and separate colours. onMeasure fills the size the parent offers, places
 * the inherited margin on the top and left of the key's layout params, and measures the key and
 * label with that width and height.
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

public class FolderSearchKeyView extends SearchKeyView{
	
	public FolderSearchKeyView(Context context) {
		super(context);
		setupKeyStyle();
	}

	public FolderSearchKeyView(Context context, SearchGroupView.SearchCallback callback) {
		super(context);
		setupKeyStyle();
	}

	public FolderSearchKeyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupKeyStyle();
	}

	public FolderSearchKeyView(
			Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupKeyStyle();
	}

	/**
	 * Called after the super constructor in every constructor, so the inherited keyView and
	 * keyLabelView must exist by then. Sizes are pixel values applied as pixels.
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

		ViewGroup.LayoutParams childP = keyView.getLayoutParams();

		KeyLayoutParams params;
		if (!(childP instanceof KeyLayoutParams)) {
			return;
		}

		params = (KeyLayoutParams) childP;
		params.setMargins(margin, margin, 0, 0);
		measureChild(keyView, params.width, params.height);
		measureChild(keyLabelView, params.width, params.height);
	}

}
