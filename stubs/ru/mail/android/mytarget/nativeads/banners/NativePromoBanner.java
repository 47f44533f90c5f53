package ru.mail.android.mytarget.nativeads.banners;

/**
 * Stand-in for myTarget's NativePromoBanner: the content of a loaded native ad.
 */
public interface NativePromoBanner {

    ImageData getImage();

    ImageData getIcon();

    String getTitle();

    String getDescription();

    String getCtaText();

    float getRating();
}
