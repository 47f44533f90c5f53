/*
 * Draws a folder effect on a cell: a translucent circle behind the icon, whose size and the icon's
 * scale both move linearly with the overlay's progress from their start to end values. While the
 * animation runs, it asks the host to redraw each frame. Once it has finished, an overlay built to
 * remove itself clears itself from the host.
 */
package com.ralsadex.launcherpro.common.effect.overlay;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.view.celllayout.CellOverlay;

/**
 * The folder effects on an icon: a round folder backdrop that grows or shrinks behind the icon
 * while the icon itself scales. The subclasses set the start and end of both.
 */
public class FolderEffectOverlay extends IconOverlay {

    private static final int BACKDROP = 0x66FFFFFF;

    protected final CellOverlay host;
    protected final Rect bounds;
    private final float fromBackdrop;
    private final float toBackdrop;
    private final float fromScale;
    private final float toScale;
    private final boolean removeWhenDone;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected FolderEffectOverlay(CellOverlay host, Rect bounds, float fromBackdrop, float toBackdrop,
            float fromScale, float toScale, boolean removeWhenDone) {
        this.host = host;
        // Copied so the caller's rect can change afterwards; null gives an empty rect, so the
        // backdrop and icon draw with no size.
        this.bounds = bounds != null ? new Rect(bounds) : new Rect();
        this.fromBackdrop = fromBackdrop;
        this.toBackdrop = toBackdrop;
        this.fromScale = fromScale;
        this.toScale = toScale;
        this.removeWhenDone = removeWhenDone;
        paint.setColor(BACKDROP);
    }

    /** The backdrop size (0 to 1 of the icon) now. */
    public float getBackdrop() {
        return fromBackdrop + (toBackdrop - fromBackdrop) * getProgress();
    }

    @Override
    public void draw(GLCanvas canvas) {
        float p = getProgress();
        float backdrop = getBackdrop();
        float scale = fromScale + (toScale - fromScale) * p;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        if (backdrop > 0f) {
            // The radius is half the bounds width times backdrop: width 100 at 1.2 gives 60, past
            // the icon's edge.
            canvas.getCanvas().drawCircle(cx, cy, bounds.width() / 2f * backdrop, paint);
        }
        Drawable icon = host.getIconDrawable();
        if (icon != null) {
            canvas.save();
            canvas.scale(scale, scale, cx, cy);
            icon.setBounds(bounds);
            icon.draw(canvas.getCanvas());
            canvas.restore();
        }
        // Before start() the progress is 0 and isRunning is false, so a self-removing overlay that
        // was never started is taken off on its first draw.
        if (isRunning()) {
            host.invalidateOverlay();
        } else if (removeWhenDone && host.getOverlay() == this && host instanceof GLView) {
            ((GLView) host).post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because another overlay may be set on the host before the
                    // posted removal runs.
                    if (host.getOverlay() == FolderEffectOverlay.this) {
                        host.setOverlay(null);
                    }
                }
            });
        }
    }
}
