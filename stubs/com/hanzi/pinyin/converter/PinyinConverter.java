/*
 * Stand-in for the pinyin converter library (com.hanzi.pinyin.converter) that the search uses to
 * sort and match Chinese app and contact names. It converts with the platform's ICU
 * Han-Latin transliteration.
 */
package com.hanzi.pinyin.converter;

import android.icu.text.Transliterator;

public class PinyinConverter {
    private static Transliterator transliterator;

    /**
     * The toneless pinyin of one character, lowercase; a character with no reading is returned
     * as it is.
     */
    public static synchronized String toPinyin(char c) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(String.valueOf(c)).trim();
    }
}
