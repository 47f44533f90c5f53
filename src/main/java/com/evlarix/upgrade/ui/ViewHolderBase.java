/*
 * An abstract ViewHolder with only a no-arg constructor, so subclasses supply the root through
 * setView.
 */
package com.evlarix.upgrade.ui;

public abstract class ViewHolderBase extends ViewHolder {

    public ViewHolderBase() {}

}
