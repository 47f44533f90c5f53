// Stand-in for the GL view engine (com.graphics.engine): told when textures must be rebuilt.
package com.graphics.engine.graphics;

public interface TextureListener {
    void onTextureInvalidate();
}
