/*
 * Caches contact photos by contact id in an LRU cache and returns the default avatar on a miss. A
 * background read starts only when the contact has a photo id above zero. That read decodes the
 * photo from the contacts provider, stores it in the cache and then calls the current callback, so
 * the caller can redraw the row and the next loadIcon for that id returns the cached photo.
 */
package com.ralsadex.launcherpro.search.data.contact;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract;
import android.util.LruCache;

import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.search.SearchResources;

import java.io.InputStream;

/**
 * Contact photos for the contact rows. A photo not loaded yet is read in the background and the
 * callback is told when it is there; until then the default avatar shows.
 */
public class IconLoader {

    public interface IconLoadCallback {
        void onIconLoaded(ContactInfo contact);
    }

    private final Context context;
    private final LruCache<Long, Drawable> cache;
    private IconLoadCallback callback;

    /**
     * @param maxIcons how many photos are kept in memory
     */
    public IconLoader(Context context, int maxIcons) {
        this.context = context;
        cache = new LruCache<Long, Drawable>(maxIcons);
    }

    public void setCallback(IconLoadCallback callback) {
        this.callback = callback;
    }

    public Drawable loadIcon(final ContactInfo contact) {
        Drawable icon = cache.get(contact.contactId);
        if (icon != null) {
            return icon;
        }
        // A contact with photo id 0 or below starts no read and gets the avatar on every call.
        // Each miss before a read finishes starts another read.
        if (contact.photoId > 0) {
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    Drawable photo = readPhoto(contact.contactId);
                    if (photo != null) {
                        cache.put(contact.contactId, photo);
                        // The callback is copied into a local once, so a setCallback(null) between
                        // the check and the call cannot lead to a null call.
                        IconLoadCallback cb = callback;
                        if (cb != null) {
                            cb.onIconLoaded(contact);
                        }
                    }
                }
            });
        }
        return context.getResources().getDrawable(SearchResources.DrawableIds.ic_default_avatar);
    }

    private Drawable readPhoto(long contactId) {
        InputStream in = null;
        try {
            in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
            // No photo stream or an undecodable image gives null, so nothing is cached and the
            // callback is not called.
            Bitmap bitmap = in != null ? BitmapFactory.decodeStream(in) : null;
            return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
