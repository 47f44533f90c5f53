/*
 * Lazily reads up to MAX_ENTRIES contacts and message threads from the content providers and keeps
 * both lists in one shared instance. Every accessor is synchronized on it, so a read runs on the
 * caller's thread and blocks other callers until it is done. Each list is read at most once until
 * invalidate sets both back to null, and isLoaded is true only when both have been read. A missing
 * permission or a failing query yields an empty list, which is cached like any other result and
 * not retried before the next invalidate.
 */
package com.ralsadex.launcherpro.iconmenu;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries the icon menus show: the most contacted people and the latest message threads,
 * read once and kept until the contacts, call log or messages change.
 */
public class IconMenuDataCache {

    /** How many entries a menu shows. */
    public static final int MAX_ENTRIES = 4;
    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");

    private static IconMenuDataCache instance;

    /**
     * Null means not read yet; an empty list means it was read and there is nothing to show.
     */
    private List<IconMenuEntry> contacts;
    private List<IconMenuEntry> messages;

    public static synchronized IconMenuDataCache getInstance() {
        if (instance == null) {
            instance = new IconMenuDataCache();
        }
        return instance;
    }

    public synchronized void invalidate() {
        contacts = null;
        messages = null;
    }

    public synchronized boolean isLoaded() {
        return contacts != null && messages != null;
    }

    /** The most contacted people: title the name, summary the number. */
    public synchronized List<IconMenuEntry> getContacts(Context context) {
        if (contacts == null) {
            contacts = readContacts(context);
        }
        return contacts;
    }

    /** The latest message threads: title the sender, summary the text. */
    public synchronized List<IconMenuEntry> getMessages(Context context) {
        if (messages == null) {
            messages = readMessages(context);
        }
        return messages;
    }

    private static boolean granted(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static List<IconMenuEntry> readContacts(Context context) {
        List<IconMenuEntry> list = new ArrayList<IconMenuEntry>();
        if (!granted(context, Manifest.permission.READ_CONTACTS)) {
            return list;
        }
        Cursor c = null;
        try {
            // Rows come sorted by how often each number was contacted, highest first, and only the
            // first MAX_ENTRIES are kept; since the phone table has one row per number, a contact
            // with several numbers can take several entries.
            c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] {ContactsContract.CommonDataKinds.Phone._ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.TIMES_CONTACTED + " DESC");
            while (c != null && c.moveToNext() && list.size() < MAX_ENTRIES) {
                IconMenuEntry e = new IconMenuEntry();
                e.setId(c.getLong(0));
                e.setEntryTitle(c.getString(1));
                e.setSummary(c.getString(2));
                list.add(e);
            }
        } catch (RuntimeException e) {
            // a provider that refuses the query leaves the menu empty
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    private static List<IconMenuEntry> readMessages(Context context) {
        List<IconMenuEntry> list = new ArrayList<IconMenuEntry>();
        if (!granted(context, Manifest.permission.READ_SMS)) {
            return list;
        }
        Cursor c = null;
        try {
            // Inbox messages come newest first, so the first row seen for a thread is its latest
            // message.
            c = context.getContentResolver().query(SMS_INBOX,
                    new String[] {"thread_id", "address", "body"}, null, null, "date DESC");
            List<Long> threads = new ArrayList<Long>();
            while (c != null && c.moveToNext() && list.size() < MAX_ENTRIES) {
                long thread = c.getLong(0);
                // Only the first message of each thread becomes an entry: thread ids 7, 7, 3, 9,
                // 3, 5 give entries for 7, 3, 9 and 5, and the loop stops there at four.
                if (threads.contains(thread)) {
                    continue;
                }
                threads.add(thread);
                IconMenuEntry e = new IconMenuEntry();
                // The entry id is the thread id, not a message id.
                e.setId(thread);
                e.setEntryTitle(c.getString(1));
                e.setSummary(c.getString(2));
                list.add(e);
            }
        } catch (RuntimeException e) {
            // no message provider on this device: the menu stays empty
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }
}
