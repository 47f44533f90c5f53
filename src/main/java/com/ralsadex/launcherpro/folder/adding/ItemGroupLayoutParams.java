package com.ralsadex.launcherpro.folder.adding;

import com.ralsadex.launcherpro.appdrawer.fastsearch.ItemGroupView;

/** The grid cell of an app in a group of the folder adding list. */
public class ItemGroupLayoutParams extends ItemGroupView.GridLayoutParams {
}
