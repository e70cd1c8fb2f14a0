package com.sybero.vpn.master.save.browser.fast.proxy;

public final class BuildConfig {
  // Fields from build type: release
  public static final String APPLICATION_ID = "com.sybero.vpn.master.save.browser.fast.proxy";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = Boolean.parseBoolean(null);

  public static final int VERSION_CODE = 76;

  public static final String VERSION_NAME = "1.7.6";
}
