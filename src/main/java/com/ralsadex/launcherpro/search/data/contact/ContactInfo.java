package com.ralsadex.launcherpro.search.data.contact;

import com.ralsadex.launcherpro.search.common.SearchMatch;

import java.util.List;

/**
 * A device contact: its ids, name, first phone number and all its numbers.
 */
public class ContactInfo extends ContactEntry implements ContactMarker {
    public long contactId;
    public long photoId;
    public String displayName;
    public String lookupKey;
    public String phoneNumber;
    public List<String> phones;
    /** How the contact matched the last query, or null. */
    public SearchMatch match;

    public ContactInfo(long contactId, long photoId, String displayName, String lookupKey,
                       String phoneNumber, List<String> phones) {
        type = 2;
        this.contactId = contactId;
        this.photoId = photoId;
        this.displayName = displayName;
        this.lookupKey = lookupKey;
        this.phoneNumber = phoneNumber;
        this.phones = phones;
    }
}
