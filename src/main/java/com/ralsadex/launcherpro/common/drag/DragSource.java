package com.ralsadex.launcherpro.common.drag;

import com.graphics.engine.view.GLView;

/**
 * The view a drag starts from: told how its drag ended.
 */
public interface DragSource {

    /** Whether a fling of the dragged item may delete it. */
    boolean supportsFlingToDelete();

    /** Called at the end of each drag from this source. */
    void onDragEnded();

    /**
     * @param target the view the item was dropped on, or null when nothing took it
     * @param isFlingToDelete the drop was a fling to delete
     * @param success a drop target accepted the item
     */
    void onDropCompleted(GLView target, DropTarget.DragObject dragObject, boolean isFlingToDelete,
            boolean success);
}
