/*
 * Lists one dial row per cached top contact, each opening the dialer with that contact's number
 * filled in, then always a final row that opens the contacts list.
 */
package com.ralsadex.launcherpro.iconmenu.builder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.elvaza.launcher.R;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.iconmenu.IconMenuDataCache;
import com.ralsadex.launcherpro.iconmenu.IconMenuEntry;

/**
 * The phone's and the contacts' menu: the most contacted people (dial them) and the contacts.
 */
public class ContactMenuBuilder {

    public GLView build() {
        Context context = GLView.getApplicationContext();
        MenuRows rows = new MenuRows(context);
        // The first call reads the contacts on this thread; without the permission the list is
        // empty and only the contacts row is shown.
        for (IconMenuEntry e : IconMenuDataCache.getInstance().getContacts(context)) {
            rows.add(e.getEntryTitle(), new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + e.getSummary())));
        }
        rows.add(R.string.menu_contacts, new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI));
        return rows.build();
    }
}
