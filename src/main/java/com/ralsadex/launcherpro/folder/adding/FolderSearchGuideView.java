/*
 * Sizes a search guide for the folder-adding screen. It fills whatever size the parent offers and
 * sets the inherited bounds to a strip one folder key wide at the left edge. The strip is inset
 * top and bottom by height/30 in landscape and by height/60 otherwise; for example, a 1200 px
 * height gives 40 px in landscape and 20 px in portrait.
 */
package com.ralsadex.launcherpro.folder.adding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.appdrawer.fastsearch.FastSearchView;
import com.ralsadex.launcherpro.appdrawer.fastsearch.SearchGuideView;

public class FolderSearchGuideView extends SearchGuideView{
	
	public FolderSearchGuideView(Context context) {
		super(context);
	}

	public FolderSearchGuideView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public FolderSearchGuideView(
			Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void initDimensions(){
		// edgeWidth is one pixel narrower than the strip width used for bounds in onMeasure.
		edgeWidth = getResources().getDimensionPixelSize(R.dimen.folder_search_app_key_width)-1;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        
        setMeasuredDimension(width, height);
        if (FastSearchView.isLandscape) {
            bounds.set(0, height / 30, getResources().getDimensionPixelSize(R.dimen.folder_search_app_key_width), height - height / 30);
        }
        else {
            bounds.set(0, height / 60, getResources().getDimensionPixelSize(R.dimen.folder_search_app_key_width), height - height / 60);
        }
	}

}
