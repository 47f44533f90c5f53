package com.ralsadex.launcherpro.common.util;

import java.text.Normalizer;

/**
 * The sort and index form of a title: accents dropped, so that letters group under their base
 * letter; an empty title gives "#".
 */
public class PinyinUtils {
    public static String toPinyin(String text) {
        if (text == null || text.trim().length() == 0) {
            return "#";
        }
        String plain = Normalizer.normalize(text.trim(), Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        return plain.length() > 0 ? plain : "#";
    }
}
