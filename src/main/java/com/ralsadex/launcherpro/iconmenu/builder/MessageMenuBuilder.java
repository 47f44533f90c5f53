/*
 * Lists a reply row for each cached recent thread, sending to the sender's address shown as its
 * title, and ends with a row that opens a message with no recipient.
 */
package com.ralsadex.launcherpro.iconmenu.builder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elvaza.launcher.R;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.iconmenu.IconMenuDataCache;
import com.ralsadex.launcherpro.iconmenu.IconMenuEntry;

/**
 * The messages' menu: the latest threads (answer them) and a new message.
 */
public class MessageMenuBuilder {

    public GLView build() {
        Context context = GLView.getApplicationContext();
        MenuRows rows = new MenuRows(context);
        // The first call reads the inbox on this thread; without the permission only the
        // new-message row remains.
        for (IconMenuEntry e : IconMenuDataCache.getInstance().getMessages(context)) {
            rows.add(e.getEntryTitle(), new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + e.getEntryTitle())));
        }
        rows.add(R.string.menu_new_message, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")));
        return rows.build();
    }
}
