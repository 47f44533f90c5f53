package com.ralsadex.launcherpro.data.info;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ralsadex.launcherpro.provider.table.ShortcutTable;

import java.net.URISyntaxException;

/**
 * A row of table shortcut: an intent that another app installed on the desktop.
 */
public class ShortcutInfo extends ComponentItem {
    private int screenItemId;
    private Intent intent;
    private String imgPath;

    public ShortcutInfo(int id, Intent intent) {
        super(id);
        this.intent = intent;
    }

    @Override
    public int getItemType() {
        return 5;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setScreenItemId(int screenItemId) {
        this.screenItemId = screenItemId;
    }

    public void setImagePath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImagePath() {
        return imgPath;
    }

    @Override
    public String getPackageName() {
        ComponentName cn = intent != null ? intent.getComponent() : null;
        return cn != null ? cn.getPackageName() : (intent != null ? intent.getPackage() : null);
    }

    @Override
    public Drawable getIcon(Context context) {
        return imgPath != null ? new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(imgPath)) : null;
    }

    public static Intent parseIntent(String uri) {
        try {
            return uri != null ? Intent.parseUri(uri, 0) : null;
        } catch (URISyntaxException e) {
            return null;
        }
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        ComponentName cn = intent != null ? intent.getComponent() : null;
        values.put(ShortcutTable.SCREEN_ITEM_ID, screenItemId);
        values.put(ShortcutTable.ID, id);
        values.put(ShortcutTable.PACKAGE_NAME, getPackageName());
        values.put(ShortcutTable.CLASS_NAME, cn != null ? cn.getClassName() : null);
        values.put(ShortcutTable.INTENT, intent != null ? intent.toUri(0) : null);
        values.put(ShortcutTable.TITLE, title);
        values.put(ShortcutTable.IMG_PATH, imgPath);
        return values;
    }
}
