package com.ralsadex.launcherpro.common.drag;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * A view that takes dropped items. Coordinates are those of the drag layer (the top container).
 */
public interface DropTarget {

    /** A slot under the drag and the view in it. */
    class DropCell {
        public boolean dropEnabled = true;
        private com.graphics.engine.view.GLView view;

        public com.graphics.engine.view.GLView getView() {
            return view;
        }

        public void setView(com.graphics.engine.view.GLView view) {
            this.view = view;
        }
    }

    /** The state of one drag, handed to the targets and to the source. */
    class DragObject {
        /** Touch point now. */
        public int x;
        public int y;
        /** Touch point where the drag started. */
        public int downX;
        public int downY;
        /** Touch point where the drag started, kept for distance checks. */
        public int originX;
        public int originY;
        /** Touch point now, relative to the left of the drop target under it. */
        public int dragX;
        public DragView dragView;
        public Object dragInfo;
        public DragSource dragSource;
        public boolean cancelled;
        public boolean dropAccepted;
        public boolean dragComplete;
        public boolean movedToDesktop;
        public boolean droppedOnDesktop;
        /** The slot the drag is over, when the target keeps one (a folder's last item). */
        public DropCell dropTarget;

        /** The centre of the drag view: {x, y}, into out if given. */
        public float[] getDragCenter(float[] out) {
            if (out == null) {
                out = new float[2];
            }
            if (dragView != null) {
                out[0] = dragView.getDragLeft() + dragView.getWidth() / 2f;
                out[1] = dragView.getDragTop() + dragView.getHeight() / 2f;
            } else {
                out[0] = x;
                out[1] = y;
            }
            return out;
        }
    }

    boolean isDropEnabled();

    void onDrop(DragObject dragObject);

    void onDragEnter(DragObject dragObject);

    void onDragOver(DragObject dragObject);

    void onDragExit(DragObject dragObject);

    void onFlingToDelete(DragObject dragObject, int x, int y, PointF vec);

    boolean acceptDrop(DragObject dragObject);

    /** The area that takes drops, in drag layer coordinates. */
    void getDropRect(Rect outRect);

    void getLocationInDragLayer(int[] loc);
}
