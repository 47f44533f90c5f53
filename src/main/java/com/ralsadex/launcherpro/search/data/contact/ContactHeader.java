package com.ralsadex.launcherpro.search.data.contact;

/** The contact section's title; flag 1 all shown, 2 more to show, 3 all shown after "more". */
public class ContactHeader extends ContactEntry {
    public int flag;

    public ContactHeader() {
        type = 1;
    }
}

