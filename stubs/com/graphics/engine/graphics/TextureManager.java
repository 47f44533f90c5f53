// Stand-in for the GL view engine (com.graphics.engine): keeps the texture listeners. Without a
// GL context no texture is ever lost, so none is told.
package com.graphics.engine.graphics;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {

    private static final TextureManager sInstance = new TextureManager();
    private final List<TextureListener> mListeners = new ArrayList<TextureListener>();

    public static TextureManager getInstance() {
        return sInstance;
    }

    public synchronized void registerTextureListener(TextureListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void unRegisterTextureListener(TextureListener listener) {
        mListeners.remove(listener);
    }
}
