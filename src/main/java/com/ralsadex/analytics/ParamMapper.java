/*
 * Turns ReportParam pairs into a string map through getKey and getValue; a later pair with the
 * same key overwrites the earlier one.
 */
package com.ralsadex.analytics;

import java.util.HashMap;
import java.util.Map;

public class ParamMapper {

    public static Map<String, String> toMap(ReportParam... params) {
        return fillMap(new HashMap<String, String>(), params);
    }

    public static Map<String, String> fillMap(Map<String, String> map, ReportParam... params) {
        for (ReportParam param : params) {
            map.put(param.getKey(), param.getValue());
        }
        return map;
    }
}
