package com.ralsadex.launcherpro.search.data.contact;

import com.ralsadex.launcherpro.search.data.SearchItem;

/** A row of the contact section: type 1 the header, type 2 a contact. */
public class ContactEntry implements ContactMarker, SearchItem {
    public int type;
}

