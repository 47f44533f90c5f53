package com.ralsadex.tw.core.common.statistics;

import java.util.HashMap;

/**
 * Parameter maps of the statistics events, sized for the number of entries the event puts.
 */
class StatisticsParams {

    static HashMap<String, String> getParams(int count) {
        return new HashMap<String, String>(count * 2);
    }
}
