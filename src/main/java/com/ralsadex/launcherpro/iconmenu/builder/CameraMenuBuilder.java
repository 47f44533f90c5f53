/*
 * Builds a two-row list with MenuRows on the application context; tapping a row starts the image
 * or the video capture intent and closes the icon menu.
 */
package com.ralsadex.launcherpro.iconmenu.builder;

import android.content.Intent;
import android.provider.MediaStore;

import com.elvaza.launcher.R;
import com.graphics.engine.view.GLView;

/**
 * The camera's menu: take a photo or record a video.
 */
public class CameraMenuBuilder {

    public GLView build() {
        return new MenuRows(GLView.getApplicationContext())
                .add(R.string.menu_take_photo, new Intent(MediaStore.ACTION_IMAGE_CAPTURE))
                .add(R.string.menu_record_video, new Intent(MediaStore.ACTION_VIDEO_CAPTURE))
                .build();
    }
}
