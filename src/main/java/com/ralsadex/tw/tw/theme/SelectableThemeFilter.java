package com.ralsadex.tw.tw.theme;

import com.ralsadex.tw.tw.TWPath;

/**
 * A selection in which one path can never be checked or toggled. Paths are compared by reference,
 * so an equal but distinct TWPath counts as a different path.
 */
public class SelectableThemeFilter extends SelectionManager {
    private TWPath selectedPath;

    public void setSelectedPath(TWPath path) {
        this.selectedPath = path;
    }

    public boolean isSelectedPath(TWPath path) {
        return path == selectedPath;
    }

    // The selected path is never reported as checked.
    @Override
    public boolean isChecked(TWPath path) {
        return path == selectedPath ? false : super.isChecked(path);
    }

    // Toggling the selected path is ignored.
    @Override
    public void toggle(TWPath path) {
        if (path != selectedPath) {
            super.toggle(path);
        }
    }
}
