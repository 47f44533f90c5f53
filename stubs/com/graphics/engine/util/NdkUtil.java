// Stand-in for the GL view engine (com.graphics.engine): there is no native library, so icons
// are never moved to native memory.
package com.graphics.engine.util;

public final class NdkUtil {

    private NdkUtil() {
    }

    public static boolean isSaveIconToNdk() {
        return false;
    }
}
