// Stand-in for the GL view engine (com.graphics.engine): the activity whose screen is a GL tree,
// shown through its GLContentView (a real Android view in the activity's layout).
package com.graphics.engine;

import android.app.Activity;
import android.os.Bundle;

import com.graphics.engine.view.GLContentView;
import com.graphics.engine.view.GLView;

public class GLActivity extends Activity {

    private GLContentView mSurfaceView;

    /** The two flags are the engine's window options; the views are Android's own here. */
    protected void onCreate(Bundle savedInstanceState, boolean hardwareAccelerated, boolean translucent) {
        super.onCreate(savedInstanceState);
    }

    /** A GL view of the content tree by id, or null. */
    public GLView findGLViewById(int id) {
        return mSurfaceView != null ? GLView.of(mSurfaceView.findViewById(id)) : null;
    }

    public void setSurfaceView(GLContentView view, boolean translucent) {
        mSurfaceView = view;
    }

    public void setContentGlView(GLView root) {
        mSurfaceView.setContentGlView(root);
    }

    public void addContentGlView(GLView layer) {
        mSurfaceView.addContentGlView(layer);
    }
}
