/*
 * Reads the AudioManager ringer mode to tell vibrate-only from normal ringing.
 */
package com.toolkit.system.settings;

import android.content.Context;
import android.media.AudioManager;

/**
 * Ringer and vibrate state.
 */
public class AudioModeUtil {

    /**
     * At most one of the two checks is true; in silent mode both are false, and both are false
     * when there is no audio service.
     */
    public static boolean isVibrateEnabled(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager != null && manager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;
    }

    public static boolean isRingerOn(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return manager != null && manager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }
}
