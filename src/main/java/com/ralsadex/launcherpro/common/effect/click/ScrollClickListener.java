package com.ralsadex.launcherpro.common.effect.click;

import com.graphics.engine.view.GLView;

/**
 * A container whose item clicks wait for the click effect: told when it has played.
 */
public interface ScrollClickListener {

    /**
     * @param clickType {@link com.ralsadex.launcherpro.common.cell.state.CellRectUtils#CLICK} or
     *            {@link com.ralsadex.launcherpro.common.cell.state.CellRectUtils#LONG_CLICK}
     */
    void onClickAnimationEnd(GLView view, int clickType);
}
