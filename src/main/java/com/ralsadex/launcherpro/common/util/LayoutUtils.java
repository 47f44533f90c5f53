/*
 * Frame layout for a GLViewGroup: every child that is not GONE is measured with the parent's own
 * specs and laid out over the parent's full area. INVISIBLE children are measured and placed too.
 */
package com.ralsadex.launcherpro.common.util;

import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;

/**
 * Frame layout of a GL container: every visible child fills it.
 */
public class LayoutUtils {
    public static void measureChildren(int widthMeasureSpec, int heightMeasureSpec, GLViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            GLView child = parent.getChildAt(i);
            if (child.getVisibility() != GLView.GONE) {
                child.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public static void layoutChildren(int left, int top, int right, int bottom, GLViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            GLView child = parent.getChildAt(i);
            if (child.getVisibility() != GLView.GONE) {
                // The child bounds are in the parent's own coordinates, so they start at 0. For
                // example, a parent laid out from 10 to 110 gives its children 0 to 100.
                child.layout(0, 0, right - left, bottom - top);
            }
        }
    }
}
