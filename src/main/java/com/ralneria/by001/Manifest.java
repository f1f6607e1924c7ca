/*
 * Permission name constants for the push receivers, each built from the application id followed by
 * a permission suffix.
 */
package com.ralneria.by001;

public final class Manifest {
  public static final class permission {
    /**
     * 自定义极光推送相关权限 添加应用包名后缀使得本应用独有
     */
    public static final String JPUSH_MESSAGE = "com.ralneria.px001.mi.permission.JPUSH_MESSAGE";
    /**
     * 自定义小米推送相关权限 添加应用包名后缀使得本应用独有
     */
    public static final String MIPUSH_RECEIVE = "com.ralneria.px001.mi.permission.MIPUSH_RECEIVE";
  }
}
