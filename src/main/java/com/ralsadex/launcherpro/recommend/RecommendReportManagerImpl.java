/*
 * Forwards recommendation-ad events to the shared ReportManager: a bare event name goes to
 * onEvent, and an event with attached info goes to reportEvent.
 */
package com.ralsadex.launcherpro.recommend;

import com.ralsadex.analytics.ReportManager;
import com.ralsadex.mibc.recomendads.event.EventListener;

import java.util.HashMap;

public class RecommendReportManagerImpl implements EventListener{

	@Override
	public void onEvent(String eventName) {
		ReportManager.getInstance().onEvent(eventName);
	}

	@Override
	public void onEvent(String eventId,HashMap attachInfo) {
		ReportManager.getInstance().reportEvent(eventId, attachInfo);
	}

}
