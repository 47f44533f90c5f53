package com.ralsadex.launcherpro.iconmenu;

/**
 * Has its own private title, separate from IconMenuBase's. getEntryTitle and setEntryTitle reach this one,
 * while getTitle and setTitle reach the base one.
 */
public class IconMenuEntry extends IconMenuBase {
    // menu item title
    private String title;
    // menu item summary
    private String summary;
    // menu item id
    private long id;

    public int clickCount;

    public String getEntryTitle() {
        return title;
    }

    public void setEntryTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Counts calls only; nothing here resets it.
     */
    public void incrementClickCount() {
        this.clickCount++;
    }
}
