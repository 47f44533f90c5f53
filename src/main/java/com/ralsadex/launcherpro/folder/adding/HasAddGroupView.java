/*
 * Builds a group row for the folder-adding list from an AddItemGroupView, a FolderSearchKeyView
 * and a HasAddSearchKeyView, and reserves one folder key width on the right through marginRight.
 * The callback form of initViews builds the same three children, passes the callback to both key
 * constructors and sets the left key's type to 3, but does not apply the background tint that the
 * no-argument form sets.
 */
package com.ralsadex.launcherpro.folder.adding;

import android.content.Context;
import android.util.AttributeSet;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.appdrawer.fastsearch.SearchGroupView;

public class HasAddGroupView extends AddGroupView{

	public HasAddGroupView(Context context) {
		super(context);
	}

	/**
	 * Builds the children itself through initViews(callback) once super(context) returns.
	 */
	public HasAddGroupView(Context context, SearchGroupView.SearchCallback callback) {
		super(context);
		initViews(callback);
	}
	
	public HasAddGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HasAddGroupView(
			Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initViews() {
		marginRight = getResources().getDimensionPixelSize(R.dimen.folder_search_app_key_width);
		
		itemGroup = new AddItemGroupView(getContext());
		addView(itemGroup);
		
		keyView = new FolderSearchKeyView(getContext());
		addView(keyView);
		
		keyLeftView = new HasAddSearchKeyView(getContext());
		addView(keyLeftView);
		setBackgroundColor(0x07000000);
	}
	
	@Override
	protected void initViews(SearchGroupView.SearchCallback callback) {
		marginRight = getResources().getDimensionPixelSize(R.dimen.folder_search_app_key_width);
		
		itemGroup = new AddItemGroupView(getContext());
		addView(itemGroup);
		
		keyView = new FolderSearchKeyView(getContext(), callback);
		addView(keyView);
		
		keyLeftView = new HasAddSearchKeyView(getContext(), callback);
		keyLeftView.setType(3);
		addView(keyLeftView);
	}

}
