package com.ralsadex.launcherpro.data.info;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.appmanager.FakeInfoManager;
import com.ralsadex.launcherpro.data.item.LabeledItemInfo;

/**
 * A built-in icon of the launcher (dial, contacts, drawer, sms, browser, weather ...) that opens an
 * action rather than an installed app.
 */
public class FakeItem extends LabeledItemInfo {
    private int titleRes;
    private int iconRes;
    private String action;

    public FakeItem(int id, int titleRes, int iconRes, String action) {
        super(id);
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.action = action;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public String getAction() {
        return action;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public String getTitle(Context context, int id) {
        return titleRes != 0 ? context.getString(titleRes) : title;
    }

    /** The current theme's icon (FakeInfoManager.getFakeIcon), else the built-in drawable. */
    @Override
    public Drawable getIcon(Context context) {
        Drawable icon = FakeInfoManager.getFakeIcon(id);
        return icon != null ? icon : iconRes != 0 ? context.getResources().getDrawable(iconRes) : null;
    }

    public Drawable getIcon() {
        return getIcon(LauncherApplication.getInstance());
    }

    @Override
    public String getPackageName() {
        return null;
    }
}
