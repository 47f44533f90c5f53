package com.ralsadex.launcherpro.search.data.contact;

import com.ralsadex.launcherpro.search.common.SearchMatch;

import java.util.ArrayList;
import java.util.List;

/** A contact of the phone found by the search: its name, photo and numbers. */
public class ContactInfo extends ContactEntry {
    public long contactId;
    public long photoId;
    public String displayName;
    public String lookupKey;
    public String phoneNumber;
    public List<String> phones = new ArrayList<String>();
    /** Where the query matched the name (set by the last search). */
    public SearchMatch match;

    public ContactInfo(long contactId, long photoId, String displayName, String lookupKey,
            String phoneNumber, List<String> phones) {
        type = 2;
        this.contactId = contactId;
        this.photoId = photoId;
        this.displayName = displayName;
        this.lookupKey = lookupKey;
        this.phoneNumber = phoneNumber;
        if (phones != null) {
            this.phones.addAll(phones);
        }
    }
}

