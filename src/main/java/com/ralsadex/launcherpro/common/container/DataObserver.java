/*
 * Callback for a party that is told of data changes, receiving the sending subject, the kind of
 * change and the affected items.
 */
package com.ralsadex.launcherpro.common.container;

import com.ralsadex.launcherpro.common.enums.DataChangeEvent;

import java.util.List;

public interface DataObserver {
	public void onDataChanged(DataSubject dataSubject, DataChangeEvent event, List<? extends Object> items);
}
