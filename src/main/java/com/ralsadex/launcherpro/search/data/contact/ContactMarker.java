package com.ralsadex.launcherpro.search.data.contact;

/** Marks the rows of the contact section of the results. */
public interface ContactMarker {
}

