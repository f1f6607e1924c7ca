package com.taltanix.lib;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.taltanix.lib";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "poxiao_xiaomi";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
