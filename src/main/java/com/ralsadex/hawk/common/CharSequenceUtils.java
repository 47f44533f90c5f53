package com.ralsadex.hawk.common;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

/**
 * <p>Operations on {@link CharSequence}.</p>
 */
public class CharSequenceUtils implements NoNeedProguard {

    /**
     * <p>Green implementation of regionMatches.</p>
     *
     * @param cs         the {@link CharSequence} to be processed
     * @param ignoreCase whether or not to be case insensitive
     * @param thisStart  the index to start on the {@code cs}
     *                   CharSequence
     * @param substring  the {@link CharSequence} to be looked for
     * @param start      the index to start on the {@code substring}
     *                   CharSequence
     * @param length     character length of the region
     * @return whether the region matched
     */
    static boolean regionMatches
    ( CharSequence cs, boolean ignoreCase, int thisStart,
      CharSequence substring, int start, int length) {
        // Strings go straight to String.regionMatches. Other types are compared char by char with
        // the same case-folding rule.
        if (cs instanceof String && substring instanceof String) {
            return ((String) cs).regionMatches(ignoreCase, thisStart, (String) substring, start,
                                               length);
        } else {
            int index1 = thisStart;
            int index2 = start;
            int tmpLen = length;

            // A zero or negative length always matches. An index out of range throws from charAt
            // instead of returning false.
            while (tmpLen-- > 0) {
                char c1 = cs.charAt(index1++);
                char c2 = substring.charAt(index2++);

                if (c1 == c2) {
                    continue;
                }

                if (!ignoreCase) {
                    return false;
                }

                // The real same check as in String.regionMatches():
                if (Character.toUpperCase(c1) != Character.toUpperCase(c2) &&
                    Character.toLowerCase(c1) != Character.toLowerCase(c2)) {
                    return false;
                }
            }

            return true;
        }
    }

}
