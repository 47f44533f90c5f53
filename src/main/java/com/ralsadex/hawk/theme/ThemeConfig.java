/*
 * Fixed constants for the theme package; enabled is parsed from the literal "true", so it is true.
 */
package com.ralsadex.hawk.theme;

public final class ThemeConfig {

  public static final String packageName = "com.ralsadex.hawk.themepackagesdk";
  public static final String buildType = "debug";
  public static final String defaultPackage = "";
  public static final int limit = 100;
  public static final String version = "1.0.0";
  public static final boolean enabled = Boolean.parseBoolean("true");
}
