/*
 * A final class with no members, so it offers nothing to call.
 */
package com.ralsadex.launcher.theme;

public final class ThemeUtils {
}
