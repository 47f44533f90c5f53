package com.ralsadex.launcherpro.search.data.contact;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The photos of contacts, loaded once and kept. A contact without a photo has none (null); the
 * callback is told of each photo loaded.
 */
public class IconLoader {

    public interface IconLoadCallback {
        void onIconLoaded(ContactInfo contact);
    }

    private final Context context;
    private final int size;
    private final Map<Long, Drawable> icons = new HashMap<Long, Drawable>();
    private IconLoadCallback callback;

    /** size: the photo's size in dp. */
    public IconLoader(Context context, int size) {
        this.context = context;
        this.size = size;
    }

    public void setCallback(IconLoadCallback callback) {
        this.callback = callback;
    }

    /** The contact's photo, or null when it has none or it cannot be read. */
    public Drawable loadIcon(ContactInfo contact) {
        if (contact == null || contact.photoId <= 0) {
            return null;
        }
        if (icons.containsKey(contact.contactId)) {
            return icons.get(contact.contactId);
        }
        Drawable icon = null;
        try {
            Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.contactId);
            InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), uri);
            if (in != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                if (bitmap != null) {
                    int px = (int) (size * context.getResources().getDisplayMetrics().density);
                    icon = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, px, px, true));
                }
            }
        } catch (Exception e) {
            icon = null;
        }
        icons.put(contact.contactId, icon);
        if (icon != null && callback != null) {
            callback.onIconLoaded(contact);
        }
        return icon;
    }
}

