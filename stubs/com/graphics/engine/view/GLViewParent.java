// Stand-in for the GL view engine (com.graphics.engine): the parent side of the GL tree.
package com.graphics.engine.view;

public interface GLViewParent {
    GLViewParent getGLParent();
}
