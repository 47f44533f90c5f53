/*
 * A mutable record of where one recommended component goes on the desktop: a page and a cell index
 * on that page, as assigned by RecommendedAppProvider.createCell.
 */
package com.ralsadex.launcherpro.app.recommend;

import android.content.ComponentName;

/** 
 * A model to detail recommended app infos.
 * 
 */
public class RecommendCell {
	
	int cellIndex;
	
	int page;
	
	ComponentName component;
	
	public RecommendCell(int cellIndex, int page, ComponentName component) {
		super();
		this.cellIndex = cellIndex;
		this.page = page;
		this.component = component;
	}

	public int getCellIndex() {
		return cellIndex;
	}

	public void setCellIndex(int cellIndex) {
		this.cellIndex = cellIndex;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public ComponentName getComponent() {
		return component;
	}

	public void setComponent(ComponentName component) {
		this.component = component;
	}

}
