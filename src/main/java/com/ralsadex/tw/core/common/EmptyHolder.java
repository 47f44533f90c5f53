/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.ralsadex.tw.core.common;

public final class EmptyHolder {
}
