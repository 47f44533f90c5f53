package com.ralsadex.launcherpro.search.data.contact;

import com.ralsadex.launcherpro.search.data.SearchItem;

/**
 * A row of the contact section: header (type 1) or contact (type 2).
 */
public class ContactEntry implements SearchItem {
    public int type = -1;
}
