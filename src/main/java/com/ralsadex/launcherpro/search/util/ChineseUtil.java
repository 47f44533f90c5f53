/*
 * Converts text to pinyin one character at a time, and offers small string helpers for detecting
 * CJK ideographs, joining tokens and keeping only digits.
 */
package com.ralsadex.launcherpro.search.util;

import java.util.regex.Pattern;

public class ChineseUtil {

	/**
	 * isChinese treats only code units inside this inclusive range as Chinese.
	 */
	public static final char CJK_START = 0x4E00;
	public static final char CJK_END = 0x9FA5;

	public static final String EMPTY = "";

	/**
	 * A null argument is returned unchanged. Otherwise the converter output for each character is
	 * concatenated in order.
	 */
	public static final String toPinyin(String text) {
		String result = text;

		if (text != null) {

			char chars[] = text.toCharArray();
			StringBuilder builder = new StringBuilder();
			for (char c : chars) {
				builder.append(charToPinyin(c));
			}
			result = builder.toString();
		}

		return result;
	}

	public static String charToPinyin(char c) {
		return com.hanzi.pinyin.converter.PinyinConverter.toPinyin(c);
	}

	public static boolean containsChinese(String str) {
		if (str != null) {
			char source[] = str.toCharArray();
			for (char c : source) {
				if (isChinese(c)) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isChinese(char ch) {
		if (ch >= CJK_START && ch <= CJK_END) {
			return true;
		}
		return false;
	}

	/**
	 * Joins the half-open range from start to end. Null elements add nothing but keep their
	 * delimiter, so {"a", null, "c"} with "," gives "a,,c".
	 */
	public static String join(Object[] tokens, String delimiter, int start,
			int end) {
		if (tokens == null) {
			return null;
		}

		int count = end - start;
		if (count <= 0) {
			return EMPTY;
		}

		StringBuilder sb = new StringBuilder(count * 16);
		for (int i = start; i < end; i++) {
			if (i > start) {
				sb.append(delimiter);
			}
			Object obj = tokens[i];
			if (obj != null) {
				sb.append(obj);
			}
		}

		return sb.toString();
	}

	/**
	 * Every non-digit is removed, so "a1b2" gives "12".
	 */
	public static String extractDigits(String str) {
		String digits = EMPTY;
		if (str != null && !EMPTY.equals(str)) {
			digits = Pattern.compile("[^0-9]").matcher(str).replaceAll(EMPTY)
					.trim();
		}
		return digits;
	}
}
