/*
 * Wraps a Folder so refresh asks it to update; release does nothing.
 */
package com.ralsadex.launcherpro.folder;

public class FolderDelegate {

    private Folder folder;

    public FolderDelegate(Folder _folder) {
        this.folder = _folder;
    }

    public void refresh() {
        folder.update();
    }

    public void release() {
    }

}
