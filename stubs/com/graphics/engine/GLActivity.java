// Stand-in for the GL view engine (com.graphics.engine): the activity whose screen is a GL tree,
// shown through its GLContentView (a real Android view in the activity's layout).
package com.graphics.engine;

import android.app.Activity;

import com.graphics.engine.view.GLContentView;
import com.graphics.engine.view.GLView;

public class GLActivity extends Activity {

    private GLContentView mSurfaceView;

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
