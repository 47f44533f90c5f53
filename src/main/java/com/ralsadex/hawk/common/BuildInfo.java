/*
 * Static build metadata: build type, flavor, version code and name, and a debug flag.
 */
package com.ralsadex.hawk.common;

public final class BuildInfo {
  public static final String PACKAGE_NAME = "com.ralsadex.hawk.common";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";

  /**
   * Parsed at runtime, so this is not a compile-time constant and other classes won't inline it.
   */
  public static final boolean DEBUG_ENABLED = Boolean.parseBoolean("true");
}
