package com.ralsadex.launcherpro.common.cell.state;

import android.view.MotionEvent;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.ScaleAnimation;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewParent;
import com.ralsadex.launcherpro.common.effect.click.ScrollClickListener;

/**
 * The click effect of the launcher's items: a click or long click on an item first plays a short
 * press animation, and the item's container (a {@link ScrollClickListener}) then handles the click,
 * while the pending flag of that click type is set. Containers bracket their touch dispatch with
 * the before/after hooks, so a second finger can switch long presses off.
 */
public class CellRectUtils {

    public static final int CLICK = 100;
    public static final int LONG_CLICK = 101;
    private static final int DURATION = 120;

    private static CellRectUtils instance;

    private boolean clickPending;
    private boolean longClickPending;
    private boolean longPressEnabled = true;
    private boolean busy;
    private GLView animatingView;
    private Runnable finish;

    public static CellRectUtils getInstance() {
        if (instance == null) {
            instance = new CellRectUtils();
        }
        return instance;
    }

    /**
     * Plays the click effect on view and hands the click to its container afterwards.
     *
     * @return true when the container will get the click, false when the caller handles it now
     */
    public static boolean startClickAnimation(final GLView view, final int type) {
        final CellRectUtils u = getInstance();
        final ScrollClickListener listener = findListener(view);
        if (listener == null) {
            return false;
        }
        if (type == LONG_CLICK && !u.longPressEnabled) {
            return true;
        }
        if (type == LONG_CLICK) {
            u.longClickPending = true;
        } else {
            u.clickPending = true;
        }
        u.busy = true;
        u.animatingView = view;
        u.finish = new Runnable() {
            @Override
            public void run() {
                if (u.finish != this) {
                    return;
                }
                u.finish = null;
                u.busy = false;
                u.animatingView = null;
                listener.onClickAnimationEnd(view, type);
            }
        };
        ScaleAnimation press = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        press.setDuration(DURATION);
        press.setRepeatCount(1);
        press.setRepeatMode(Animation.REVERSE);
        final Runnable end = u.finish;
        press.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                end.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(press);
        return true;
    }

    public static boolean interceptClick(GLView view, int type) {
        return startClickAnimation(view, type);
    }

    public static boolean deferLongClick(GLView view, int type) {
        return startClickAnimation(view, type);
    }

    private static ScrollClickListener findListener(GLView view) {
        GLViewParent p = view != null ? view.getGLParent() : null;
        while (p != null) {
            if (p instanceof ScrollClickListener) {
                return (ScrollClickListener) p;
            }
            p = p instanceof GLView ? ((GLView) p).getGLParent() : null;
        }
        return null;
    }

    /** Whether keys may reach the view: not while a click effect plays. */
    public static boolean isEnabled(GLView view) {
        return view != null && view.isVisible() && !getInstance().busy;
    }

    // ---- touch brackets of the containers ----

    public void beforeDispatchTouch(GLView container, MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            longPressEnabled = true;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            longPressEnabled = false;
        }
    }

    public void afterDispatchTouch(GLView container, MotionEvent ev) {
    }

    public void beforeDispatch(GLView container, MotionEvent ev) {
        beforeDispatchTouch(container, ev);
    }

    public void afterDispatch(GLView container, MotionEvent ev) {
        afterDispatchTouch(container, ev);
    }

    public void beforeDispatchTouchEvent(GLView container, MotionEvent ev) {
        beforeDispatchTouch(container, ev);
    }

    public void afterDispatchTouchEvent(GLView container, MotionEvent ev) {
        afterDispatchTouch(container, ev);
    }

    public void beginTouch(GLView container, MotionEvent ev) {
        beforeDispatchTouch(container, ev);
    }

    public void endTouch(GLView container, MotionEvent ev) {
        afterDispatchTouch(container, ev);
    }

    public void setLongPressEnabled(boolean enabled) {
        longPressEnabled = enabled;
    }

    // ---- state ----

    /** A click effect is playing. */
    public boolean isDragActive() {
        return busy;
    }

    public boolean isLocked() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isShowing() {
        return finish != null;
    }

    /** Ends the playing click effect now: the container gets its click at once. */
    public void dismiss() {
        Runnable r = finish;
        GLView v = animatingView;
        if (r != null) {
            if (v != null) {
                v.clearAnimation();
            }
            r.run();
        }
    }

    // ---- the pending click of each type, under the names the containers use ----

    public boolean isClickPending() { return clickPending; }
    public void setClickPending(boolean b) { clickPending = b; }
    public boolean isLongClickPending() { return longClickPending; }
    public void setLongClickPending(boolean b) { longClickPending = b; }
    public boolean isActivatePending() { return clickPending; }
    public void setActivatePending(boolean b) { clickPending = b; }
    public boolean isIconMenuPending() { return longClickPending; }
    public void setIconMenuPending(boolean b) { longClickPending = b; }
    public boolean isOpenPending() { return clickPending; }
    public void setOpenPending(boolean b) { clickPending = b; }
    public boolean isDragPending() { return longClickPending; }
    public void setDragPending(boolean b) { longClickPending = b; }
    public boolean hasPendingClick() { return clickPending; }
    public void setPendingClick(boolean b) { clickPending = b; }
    public boolean hasPendingLongClick() { return longClickPending; }
    public void setPendingLongClick(boolean b) { longClickPending = b; }
}
