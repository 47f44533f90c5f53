package com.ralsadex.hawk.common;

import android.os.Build;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

/**
 * Each flag is evaluated once, when the class loads, from the device's SDK level. A flag is true
 * on its level and on every later level.
 */
public class ApiHelper implements NoNeedProguard {
  /**
   * True for API >= 16
   */
  public static final boolean AT_LEAST_16 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
  /**
   * True for API >= 21
   */
  public static final boolean AT_LEAST_21 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  /**
   * True for API >= 23
   */
  public static final boolean AT_LEAST_23 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  /**
   * True for API >= 24
   */
  public static final boolean AT_LEAST_24 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
  /**
   * True for API >= 19
   */
  public static final boolean AT_LEAST_19 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
  /**
   * True for API >= 17
   */
  public static final boolean AT_LEAST_17 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
  /**
   * True for API >= 18
   */
  public static final boolean AT_LEAST_18 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
}
