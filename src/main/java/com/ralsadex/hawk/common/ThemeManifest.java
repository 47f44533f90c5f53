/*
 * Holds a theme's descriptive metadata, read from an XML manifest inside a theme archive and
 * passed between processes as a Parcelable. getThemeManifest opens the archive and hands the
 * manifest entry's stream to parserThemeManifest. That method fills a new instance from matching
 * element texts and closes the stream. writeToParcel and the CREATOR's readManifest must handle
 * the fields in the same order, because a Parcel carries no field names.
 */
package com.ralsadex.hawk.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ThemeManifest implements Parcelable, NoNeedProguard {
    private static final String TAG = "ThemeManifest";

    public String nameCN;
    public String nameEN;
    public String authorCN;
    public String authorEN;
    public String descriptionCN;
    public String descriptionEN;
    public String thumbUri;
    /**
     * Null until a theme_preview_urls element is parsed; after unparceling it is always a list,
     * possibly empty.
     */
    public ArrayList<String> themePreviewUris;
    public long themeUpdateTime;
    public int version;
    public String versionName;
    public String packageName;
    /**
     * Stays 0 when the manifest has no theme_tag element.
     */
    public int tag = 0;

    private static final String KEY_THEME_NAME_CN = "theme_name_cn";
    private static final String KEY_THEME_NAME_EN = "theme_name_en";
    private static final String KEY_THEME_AUTHOR_CN = "theme_author_cn";
    private static final String KEY_THEME_AUTHOR_EN = "theme_author_en";
    private static final String KEY_THEME_SUMMARY_CN = "theme_summary_cn";
    private static final String KEY_THEME_SUMMARY_EN = "theme_summary_en";
    private static final String KEY_THEME_THUMB_URI = "theme_thumb_uri";
    private static final String KEY_THEME_PREVIEW_URLS = "theme_preview_urls";
    private static final String KEY_THEME_PREVIEW_URL = "theme_preview_url";
    private static final String KEY_THEME_UPDATE_TIME = "theme_update_time";
    private static final String KEY_THEME_PACKAGE_NAME = "theme_package_name";
    private static final String KEY_THEME_VERSION = "theme_version";
    private static final String KEY_THEME_VERSION_NAME = "theme_version_name";
    private static final String KEY_THEME_TAG = "theme_tag";

    /**
     * Returns null in three cases: the archive cannot be opened, it lacks the
     * assets/theme/ThemeManifest.xml entry, or the manifest fails to parse.
     */
    public static ThemeManifest getThemeManifest(String zipFile) {
        ZipFile zf = null;
        try {
            zf = new ZipFile(zipFile);

            ZipEntry entry = zf.getEntry("assets/theme/ThemeManifest.xml");
            if (entry == null) {
                return null;
            }

            // The return value is computed before the finally block runs, so parserThemeManifest
            // closes the entry stream before the ZipFile itself is closed.
            return parserThemeManifest(zf.getInputStream(entry));
        } catch (IOException e) {
            Log.w(TAG, "error", e);
        } finally {
            Utils.closeZipFile(zf);
        }
        return null;
    }

    /**
     * Walks the XML with a pull parser and checks each start tag's name against every known key.
     * Elements that match no key are skipped, and fields with no element keep their defaults (null
     * or 0). Any exception, including a NumberFormatException from a numeric element, makes the
     * whole call return null. The stream is closed in every case.
     */
    public static ThemeManifest parserThemeManifest(InputStream inputStream) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

            factory.setNamespaceAware(true);

            XmlPullParser parser = factory.newPullParser();
            // A null encoding lets the parser detect the document's encoding itself.
            parser.setInput(inputStream, null);

            int eventType = parser.getEventType();

            ThemeManifest themeManifest = new ThemeManifest();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (KEY_THEME_NAME_CN.equals(parser.getName())) {
                            // nextText leaves the parser on the matching end tag, so the later
                            // checks see the same name and cannot match another key; parser.next
                            // at the bottom then moves past that tag.
                            themeManifest.nameCN = parser.nextText();
                        }
                        if (KEY_THEME_NAME_EN.equals(parser.getName())) {
                            themeManifest.nameEN = parser.nextText();
                        }
                        if (KEY_THEME_AUTHOR_CN.equals(parser.getName())) {
                            themeManifest.authorCN = parser.nextText();
                        }
                        if (KEY_THEME_AUTHOR_EN.equals(parser.getName())) {
                            themeManifest.authorEN = parser.nextText();
                        }
                        if (KEY_THEME_VERSION.equals(parser.getName())) {
                            themeManifest.version = Integer.parseInt(parser.nextText());
                        }
                        if (KEY_THEME_VERSION_NAME.equals(parser.getName())) {
                            themeManifest.versionName = parser.nextText();
                        }
                        if (KEY_THEME_PACKAGE_NAME.equals(parser.getName())) {
                            themeManifest.packageName = parser.nextText();
                        }
                        if (KEY_THEME_SUMMARY_CN.equals(parser.getName())) {
                            themeManifest.descriptionCN = parser.nextText();
                        }
                        if (KEY_THEME_SUMMARY_EN.equals(parser.getName())) {
                            themeManifest.descriptionEN = parser.nextText();
                        }
                        if (KEY_THEME_PREVIEW_URLS.equals(parser.getName())) {
                            // Each theme_preview_urls start tag replaces the list, so only URLs
                            // after the last such tag are kept.
                            themeManifest.themePreviewUris = new ArrayList<String>(2);
                        }
                        // theme_preview_url elements must follow a theme_preview_urls start tag,
                        // because the list is created only there; otherwise the add throws and the
                        // catch below makes the method return null.
                        if (KEY_THEME_PREVIEW_URL.equals(parser.getName())) {
                            themeManifest.themePreviewUris.add(parser.nextText());
                        }
                        if (KEY_THEME_THUMB_URI.equals(parser.getName())) {
                            themeManifest.thumbUri = parser.nextText();
                        }
                        if (KEY_THEME_UPDATE_TIME.equals(parser.getName())) {
                            // Parsed with Long.parseLong, so values beyond the int range are
                            // accepted; non-numeric text aborts the whole parse.
                            themeManifest.themeUpdateTime = Long.parseLong(parser.nextText());
                        }
                        if (KEY_THEME_TAG.equals(parser.getName())) {
                            themeManifest.tag = Integer.parseInt(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
            return themeManifest;
        } catch (XmlPullParserException e) {
            Log.w(TAG, "error", e);
        } catch (IOException e) {
            Log.w(TAG, "error", e);
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        } finally {
            Utils.closeSilently(inputStream);
        }
        return null;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(nameCN);
        dest.writeString(nameEN);

        dest.writeString(authorCN);
        dest.writeString(authorEN);

        dest.writeString(descriptionCN);
        dest.writeString(descriptionEN);

        dest.writeString(thumbUri);
        dest.writeStringList(themePreviewUris);
        dest.writeLong(themeUpdateTime);

        dest.writeInt(version);
        dest.writeString(packageName);
        dest.writeString(versionName);
        dest.writeInt(tag);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances on the receiving side.
     */
    public static final Creator<ThemeManifest> CREATOR = new Creator<ThemeManifest>() {
        @Override
        public ThemeManifest createFromParcel(Parcel parcel) {
            return readManifest(parcel);
        }

        @Override
        public ThemeManifest[] newArray(int i) {
            return newManifestArray(i);
        }

        public ThemeManifest readManifest(Parcel parcel) {
            ThemeManifest manifest = new ThemeManifest();

            manifest.nameCN = parcel.readString();
            manifest.nameEN = parcel.readString();

            manifest.authorCN = parcel.readString();
            manifest.authorEN = parcel.readString();

            manifest.descriptionCN = parcel.readString();
            manifest.descriptionEN = parcel.readString();

            manifest.thumbUri = parcel.readString();
            // readStringList fills an existing list rather than returning one, so the list is
            // created first.
            manifest.themePreviewUris = new ArrayList<String>();
            parcel.readStringList(manifest.themePreviewUris);
            manifest.themeUpdateTime = parcel.readLong();

            manifest.version = parcel.readInt();
            manifest.packageName = parcel.readString();
            manifest.versionName = parcel.readString();
            manifest.tag = parcel.readInt();

            return manifest;
        }

        public ThemeManifest[] newManifestArray(int i) {
            return new ThemeManifest[i];
        }
    };
}
