package com.ralsadex.launcherpro.folder;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The "add apps" item at the end of a folder's grid; it keeps its place while items reorder.
 */
public class FolderItemAddView extends FolderItemView {

    public FolderItemAddView(Context context) {
        super(context);
    }

    public FolderItemAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
