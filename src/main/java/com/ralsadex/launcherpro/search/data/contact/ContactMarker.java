package com.ralsadex.launcherpro.search.data.contact;

/**
 * Marks the rows of the contact section, so that the section can be found and rebuilt in place.
 */
public interface ContactMarker {
}
