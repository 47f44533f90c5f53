package com.ralsadex.launcherpro;

import org.robolectric.annotation.Config;

/** IconBadgeTest's badges and dot on a 1080x1920 xxhdpi screen. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IconBadgeLargeScreenTest extends IconBadgeTest {
}
