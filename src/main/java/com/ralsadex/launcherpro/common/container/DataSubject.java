/*
 * Contract for a source of data changes that registers and unregisters observers and sends them an
 * event together with its affected items.
 */
package com.ralsadex.launcherpro.common.container;

import com.ralsadex.launcherpro.common.enums.DataChangeEvent;

import java.util.List;

public interface DataSubject {
	public void notifyObservers(DataChangeEvent event, List<? extends Object> items);
	
	public void addObserver(DataObserver observer);
	
	public void removeObserver(DataObserver observer);
}
