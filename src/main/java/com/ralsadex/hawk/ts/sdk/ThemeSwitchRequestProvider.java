package com.ralsadex.hawk.ts.sdk;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.ralsadex.hawk.contract.ThemeSwitchRequestContract.ThemeSwitchRequestColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The store writes the theme to apply here; LauncherTheme observes it. A theme file path appended
 * to the uri is opened for reading.
 */
public class ThemeSwitchRequestProvider extends SingleRowProvider {

    public ThemeSwitchRequestProvider() {
        super(ThemeSwitchRequestColumns.TABLE_NAME, ThemeSwitchRequestColumns.CREATE_TABLE_SQL,
                ThemeSwitchRequestColumns.PROJECTION_MAP);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(uri.getLastPathSegment()),
                ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
