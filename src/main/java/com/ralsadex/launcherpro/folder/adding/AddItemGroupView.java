/*
 * Holds and builds the selectable app entries of the folder add screen. inflateItem turns an
 * AddItemInfo into a FolderAddItemView with group layout params and the info's checked state, and
 * cleanup empties the group so it can be refilled.
 */
package com.ralsadex.launcherpro.folder.adding;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.appdrawer.fastsearch.ItemGroupView;

public class AddItemGroupView extends ItemGroupView {

	public AddItemGroupView(Context context, AttributeSet attrs, int flags) {
		super(context, attrs, flags);
	}

	public AddItemGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AddItemGroupView(Context context) {
		super(context);
	}
	

	@NonNull
	public static GLView inflateItem(FolderAddItemView.AddItemInfo info, Context context) {
		GLView view ;
		// Each call inflates a new view with no parent, so the caller must add it, for example
		// through AddGroupView.addItemView.
		FolderAddItemView itemView = (FolderAddItemView) GLLayoutInflater.from(context).inflate(R.layout.folder_add_item_view, null);
		itemView.setItemInfo(info);
		ItemGroupLayoutParams layoutParams = new ItemGroupLayoutParams();
		itemView.setLayoutParams(layoutParams);
		view = itemView;
		
		if (info.checked) {			
			((FolderAddItemView)view).setChecked(true);
		} else {
			((FolderAddItemView)view).setChecked(false);
		}
		return view;
	}

	@Override
	public void cleanup() {
		removeAllViewsInLayout();
	}
	
}
