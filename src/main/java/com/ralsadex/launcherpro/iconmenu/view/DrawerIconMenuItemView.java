/*
 * Stacks a 44 dp icon over a 12 sp title in the Android host view behind this GL layout, centred
 * horizontally. A tint from setIconTint is applied only inside setIcon, so it must be set before
 * the icon, and a tint of 0 means no tint. setTouchEnabled keeps its flag and the clickable state
 * in step.
 */
package com.ralsadex.launcherpro.iconmenu.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.graphics.engine.view.GLLinearLayout;
import com.graphics.engine.widget.GLImageView;
import com.graphics.engine.widget.GLTextView;

/**
 * An app in the icon menu's panel: its icon over its title.
 */
public class DrawerIconMenuItemView extends GLLinearLayout {

    private final GLImageView iconView;
    private final GLTextView titleView;
    private boolean touchEnabled = true;
    private int tint;

    public DrawerIconMenuItemView(Context context) {
        this(context, null);
    }

    public DrawerIconMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout host = (LinearLayout) getAndroidView();
        host.setOrientation(LinearLayout.VERTICAL);
        host.setGravity(Gravity.CENTER_HORIZONTAL);
        // The icon side is 44 dp in pixels, e.g. 88 px at density 2.0.
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        iconView = new GLImageView(context);
        addView(iconView, new LinearLayout.LayoutParams(size, size));
        titleView = new GLTextView(context);
        titleView.setTextColor(0xFF212121);
        titleView.setTextSize(12);
        addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(Drawable icon) {
        if (icon != null && tint != 0) {
            // Mutating first keeps the colour filter off other users of the same drawable;
            // SRC_ATOP paints the tint only over the icon's opaque pixels, which leaves a
            // one-colour silhouette of its shape.
            icon = icon.mutate();
            icon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
        }
        ((android.widget.ImageView) ((android.view.ViewGroup) iconView.getAndroidView()).getChildAt(0))
                .setImageDrawable(icon);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** A colour laid over the icon (the guide shows white silhouettes). */
    public void setIconTint(int color) {
        tint = color;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
        setClickable(enabled);
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }
}
