package com.ralsadex.launcherpro.search.data.contact;

/**
 * The contact section's title; flag 1 all shown, 2 "more" available, 3 expanded.
 */
public class ContactHeader extends ContactEntry implements ContactMarker {
    public int flag = 1;

    public ContactHeader() {
        type = 1;
    }
}
