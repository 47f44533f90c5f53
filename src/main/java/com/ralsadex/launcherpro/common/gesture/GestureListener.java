package com.ralsadex.launcherpro.common.gesture;

/**
 * Takes the gestures that a {@link TouchGestureDetector} finds. Each callback returns true when it
 * used the gesture; the detector then reports the touch as handled.
 */
public interface GestureListener {

    /** The first finger went down. */
    boolean onGestureBegin(GestureEvent g);

    /** One finger moved past the touch slop; the deltas are since the last call. */
    boolean onScroll(GestureEvent g, float deltaX, float deltaY);

    /**
     * The last finger went up fast enough: velocities in pixels per second, fingerCount the most
     * fingers down during the gesture.
     */
    boolean onFling(GestureEvent g, float velocityX, float velocityY, int fingerCount);

    /**
     * Two fingers moved: their positions, their pressures and their distance now.
     */
    boolean onScale(GestureEvent g, float x1, float y1, float x2, float y2, float p1, float p2,
            float distance);

    /** Whether a drag may be dropped on the listener. */
    boolean canDrop();

    /** Whether the listener takes drags at all. */
    boolean acceptsDrag();

    /** The touch was cancelled while a gesture was going on. */
    boolean onDragCancel();

    /** Whether the listener's own content may be dragged. */
    boolean isDragEnabled();

    /** Whether the listener takes the focus while a drag is over it. */
    boolean isFocusTarget();
}
