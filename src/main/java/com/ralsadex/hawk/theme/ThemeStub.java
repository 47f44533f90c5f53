/*
 * Declares an empty final class with no members, so it has no behavior.
 */
package com.ralsadex.hawk.theme;

public final class ThemeStub {
}
