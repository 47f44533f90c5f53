package com.ralsadex.launcherpro.gesture;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.SearchViewManager;
import com.ralsadex.launcherpro.common.gesture.GestureEvent;
import com.ralsadex.launcherpro.common.gesture.GestureListener;
import com.ralsadex.launcherpro.common.gesture.TouchGestureDetector;
import com.ralsadex.launcherpro.gesture.activity.CloseScreenActivity;
import com.ralsadex.launcherpro.gesture.activity.GestureListActivity;
import com.ralsadex.settings.LauncherSettingActivity;

/**
 * The desktop's gestures, named by the GestureConfig keys: swipes up and down with one or two
 * fingers, pinch in and out, double tap. Each runs the action chosen for it: a type-1 action by
 * its position in ActionsFragment's list, a type-2 action (an app) by starting its intent.
 */
public class DesktopGestures implements GestureListener {

    private final Context context;
    private final TouchGestureDetector detector;
    private final GestureDetector tapDetector;
    /** The fingers' distance when the pinch began; 0 while no pinch goes on. */
    private float pinchStart;
    private boolean pinched;

    public DesktopGestures(Context context) {
        this.context = context;
        detector = new TouchGestureDetector(context, this);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return run(GestureConfig.DOUBLE_TAP);
            }
        });
    }

    /** Feeds one touch event of the desktop; true when a gesture ran its action. */
    public boolean handleTouch(MotionEvent ev) {
        boolean handled = tapDetector.onTouchEvent(ev);
        return detector.handleTouch(ev) || handled;
    }

    /** Runs the action chosen for the gesture key; false when none is chosen. */
    public boolean run(String key) {
        Gesture gesture = GestureConfig.getInstance(context).getAction(key);
        if (gesture == null || gesture.action == null) {
            return false;
        }
        if (gesture.type == 2) {
            try {
                context.startActivity(Intent.parseUri(gesture.action, 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // the codes of ActionsFragment's rows: not set, all apps, settings, search, gestures,
        // edit screens, hidden apps, screen off
        switch (gesture.action) {
            case "2":
                EventBus.getInstance().dispatchToReceiver(-1, 2, 0, null);
                break;
            case "3":
                start(LauncherSettingActivity.class);
                break;
            case "4":
                SearchViewManager.getInstance().show(1);
                break;
            case "5":
                start(GestureListActivity.class);
                break;
            case "6":
                EventBus.getInstance().sendMessage(-1, 7, 0, null);
                break;
            case "7":
                EventBus.getInstance().sendMessage(-1, 17, 0, null);
                break;
            case "8":
                start(CloseScreenActivity.class);
                break;
            default:
                return false;
        }
        return true;
    }

    private void start(Class<?> activity) {
        context.startActivity(new Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public boolean onGestureBegin(GestureEvent g) {
        pinchStart = 0;
        pinched = false;
        return false;
    }

    @Override
    public boolean onScroll(GestureEvent g, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean onFling(GestureEvent g, float velocityX, float velocityY, int fingerCount) {
        // a swipe at least twice as vertical as horizontal; a pinch is no swipe
        if (pinched || Math.abs(velocityX * 2) >= Math.abs(velocityY)) {
            return false;
        }
        if (velocityY < 0) {
            return run(fingerCount >= 2 ? GestureConfig.SWIPE_UP_TWO : GestureConfig.SWIPE_UP);
        }
        return run(fingerCount >= 2 ? GestureConfig.SWIPE_DOWN_TWO : GestureConfig.SWIPE_DOWN);
    }

    @Override
    public boolean onScale(GestureEvent g, float x1, float y1, float x2, float y2, float p1, float p2,
            float distance) {
        if (pinchStart == 0) {
            pinchStart = distance;
        } else if (!pinched && (distance < pinchStart * 0.6f || distance > pinchStart * 1.6f)) {
            pinched = true;
            return run(distance < pinchStart ? GestureConfig.PINCH_IN : GestureConfig.PINCH_OUT);
        }
        return false;
    }

    @Override
    public boolean canDrop() {
        return false;
    }

    @Override
    public boolean acceptsDrag() {
        return false;
    }

    @Override
    public boolean onDragCancel() {
        return false;
    }

    @Override
    public boolean isDragEnabled() {
        return false;
    }

    @Override
    public boolean isFocusTarget() {
        return false;
    }
}
