/*
 * A tool entry with no panel: createView returns null, and entering it starts the feedback
 * activity with the context stored at construction.
 */
package com.ralsadex.launcherpro.preview.addingtool.feedback;

import android.content.Context;
import android.content.Intent;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.preview.addingtool.ToolItem;
import com.ralsadex.settings.FeedbackMainActiviy;

public class FeedbackTool extends ToolItem {
    private Context context;

    public FeedbackTool(Context context) {
        this.context = context;
    }

    @Override
    public GLView createView(Context context) {
        return null;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void onEnter() {
        context.startActivity(new Intent(context, FeedbackMainActiviy.class));
    }
}
