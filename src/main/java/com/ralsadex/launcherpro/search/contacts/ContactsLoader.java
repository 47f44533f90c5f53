/*
 * Caches the device's contacts in memory and matches them against a query by display name with
 * PinyinMatcher. A lazily created singleton takes its Context from SearchManager. reload is gated
 * on the READ_CONTACTS permission: it queries the contacts provider, then each contact's phone
 * numbers, and swaps the result into the shared list under its lock. search reads the same list
 * under that lock, so it never sees a half-replaced list.
 */
package com.ralsadex.launcherpro.search.contacts;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.ralsadex.launcherpro.search.SearchManager;
import com.ralsadex.launcherpro.search.SearchResources;
import com.ralsadex.launcherpro.search.common.SearchMatch;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.search.data.contact.ContactInfo;
import com.ralsadex.launcherpro.permission.PermissionHelper;
import com.ralsadex.launcherpro.search.util.ToastUtil;
import com.ralsadex.launcherpro.search.view.PinyinMatcher;

import java.util.ArrayList;
import java.util.List;

public class ContactsLoader {

    private Context context;
    /**
     * Cleared by release, so the next getInstance builds a fresh loader.
     */
    private static ContactsLoader instance;
    private ArrayList<ContactInfo> contacts = new ArrayList<ContactInfo>();
    /**
     * True once a query returned at least one contact; reload never clears it, only resetLoaded
     * does.
     */
    private boolean loaded = false;

    private ContactsLoader() {
        // May be null if SearchManager has no context yet; reload tries the lookup again.
        context = SearchManager.getContext();
    }

    public synchronized static ContactsLoader getInstance() {
        if (instance == null) {
            instance = new ContactsLoader();
        }
        return instance;
    }

    public void reload() {
        if (context == null) {
            context = SearchManager.getContext();
        }
        // Without the permission the cached list is left unchanged.
        if (context == null || !PermissionHelper.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
            return;
        }
        ArrayList<ContactInfo> items = queryContacts();
        // A null result (no context) keeps the old list. An empty result, as after a failed query,
        // empties it.
        if (items != null) {
            synchronized (contacts) {
                contacts.clear();
                contacts.addAll(items);
            }
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Clears first, so unlike reload, a missing permission leaves the cache empty.
     */
    public void refresh() {
        synchronized (contacts) {
            contacts.clear();
        }
        reload();
    }

    public void resetLoaded() {
        loaded = false;
    }

    public void release() {
        // Drops the singleton. A caller still holding this object keeps a loader whose context is
        // null until reload fetches it again.
        context = null;
        ContactsLoader.instance = null;
        synchronized (contacts) {
            contacts.clear();
        }
    }

    private ArrayList<ContactInfo> queryContacts() {
        String[] projection = new String[]{
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.PHOTO_ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.LOOKUP_KEY,
                ContactsContract.Contacts.HAS_PHONE_NUMBER
        };
        String selection = null;
        String[] selectionArgs = null;
        // COLLATE LOCALIZED sorts by the device locale, and search keeps this order in its
        // results.
        String sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC";

        ArrayList<ContactInfo> items = new ArrayList<ContactInfo>();
        if (context == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            // A failed query shows the permission hint toast, posted through ThreadUtil, and
            // leaves the cursor null, so an empty list is returned.
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(context, SearchResources.StringIds.search_permission_hint, Toast.LENGTH_SHORT);
                }
            });
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Column indexes 0 to 4 follow the projection order above; reordering the
                    // projection means changing these too.
                    long contactId = cursor.getLong(0);
                    long photoId = cursor.getLong(1);
                    String name = cursor.getString(2);
                    String lookupKey = cursor.getString(3);
                    int hasNumber = cursor.getInt(4);

                    String phoneNumber = null;
                    List<String> phones = new ArrayList<String>();
                    // A contact with no number still gets an entry, with a null primary number and
                    // an empty phone list. Otherwise the first number returned becomes the
                    // primary.
                    if (hasNumber > 0) {
                        // query phone numbers
                        ArrayList<String> numbers = queryPhones(contactId);
                        if (numbers != null && numbers.size() > 0) {
                            phones.addAll(numbers);
                            phoneNumber = numbers.get(0);
                        }
                    }
                    items.add(new ContactInfo(contactId, photoId, name, lookupKey, phoneNumber, phones));
                } while (cursor.moveToNext());
                loaded = true;
            }
            cursor.close();
        }
        return items;
    }

    private ArrayList<String> queryPhones(long contactId) {
        if (context == null) {
            return null;
        }
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        // The contact id is a long, so adding it straight into the selection keeps the clause
        // numeric.
        String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId;
        String[] selectionArgs = null;

        ArrayList<String> phones = new ArrayList<String>();
        try {
            Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String number = cursor.getString(0);
                        // Null and empty numbers are skipped; any query error is printed and the
                        // numbers gathered so far are returned.
                        if (number != null && !number.equals("")) {
                            phones.add(number);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phones;
    }

    /**
     * Returns null for an empty query. Otherwise returns a new list in cached order whose contacts
     * carry this query's match, which replaces any earlier one.
     */
    public ArrayList<ContactInfo> search(String query) {
        if (query == null || query.length() <= 0) {
            return null;
        }
        synchronized (contacts) {
            ArrayList<ContactInfo> results = new ArrayList<ContactInfo>();
            int size = contacts.size();
            for (int i = 0; i < size; i++) {
                ContactInfo contact = contacts.get(i);
                if (contact.displayName != null) {
                    SearchMatch match = PinyinMatcher.getInstance(context).match(query, contact.displayName);
                    if (match != null && match.score > 0) {
                        match.query = query;
                        contact.match = match;
                        results.add(contact);
                    }
                }
            }
            return results;
        }
    }

    /**
     * True when at least one activity can handle the intent.
     */
    private boolean hasActivity(Intent intent) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        return list.size() > 0;
    }

}
