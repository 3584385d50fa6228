package com.garmetra.majiang.mi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fy.hldkmj.mi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hldkmj_xiaomi_920006_ad";
  public static final int VERSION_CODE = 29;
  public static final String VERSION_NAME = "3.4.6.0";
}
