package com.ralsadex.update;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class Utils {

    private static final int DAY_MILLIS = 24 * 60 * 60 * 1000;
	private static final String DATE_FORMAT = "yyyyMMdd";
    

    /**
     * Whether the given yyyyMMdd date lies at least deff days away from today.
     */
	public static boolean isOutDay(String dateStr,int deff) {
		getIntervalFromToDay(dateStr);
		return Math.abs(getIntervalFromToDay(dateStr))>=deff;
	}
	
    private static int getIntervalFromToDay(String dateStr) {
		Date dateFromTime = null;
		SimpleDateFormat df = new SimpleDateFormat(
				DATE_FORMAT);
		// convert String to Date
		try {
			dateFromTime = df.parse(dateStr);
		} catch (ParseException e) { }
		if (null != dateFromTime)
			return (int) ((System.currentTimeMillis() - dateFromTime
					.getTime())
					/ DAY_MILLIS);
		else
			return Integer.MAX_VALUE;
	}
}
