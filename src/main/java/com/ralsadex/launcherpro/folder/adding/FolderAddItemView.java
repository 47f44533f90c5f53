package com.ralsadex.launcherpro.folder.adding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.elvaza.launcher.R;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.data.info.AppInfo;

/**
 * An app in the list for choosing a folder's apps (layout folder_add_item_view): its icon, its
 * title and a check mark while it is chosen.
 */
public class FolderAddItemView extends ItemView {

    /** An app offered for a folder; {@link #checked} says whether it is chosen. */
    public static class AddItemInfo extends ItemInfo {
        /** Chosen for the folder. */
        public boolean checked;
        private String packageName;

        public AddItemInfo() {
        }

        public AddItemInfo(AppInfo app, boolean checked) {
            setId(app.getId());
            setType(1);
            setTitle(app.getTitle());
            setIcon(app.getIcon());
            setLabel(app.getSortKey());
            packageName = app.getPackageName();
            this.checked = checked;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }

    private GLView checkView;

    public FolderAddItemView(Context context) {
        super(context);
    }

    public FolderAddItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The check mark holds the icon's message-view place, the child that ItemIcon draws.
        checkView = findViewById(R.id.app_msg_view);
    }

    public AddItemInfo getAddItemInfo() {
        return (AddItemInfo) getItemInfo();
    }

    public boolean isChecked() {
        return getItemInfo() instanceof AddItemInfo && ((AddItemInfo) getItemInfo()).checked;
    }

    /** Marks the app chosen or not (the info and the check mark). */
    public void setChecked(boolean checked) {
        if (getItemInfo() instanceof AddItemInfo) {
            ((AddItemInfo) getItemInfo()).checked = checked;
        }
        if (checkView != null) {
            checkView.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
        invalidate();
    }

    public void toggle() {
        setChecked(!isChecked());
    }
}
