package com.ralneria.by001;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ralneria.px001.mi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "poxiao_xiaomi";
  public static final int VERSION_CODE = 140;
  public static final String VERSION_NAME = "6.1.0";
  public static final String channel = "200001005";
  public static final boolean LOG_DEBUG = false;
}
