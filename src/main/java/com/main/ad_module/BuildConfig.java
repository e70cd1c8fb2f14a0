package com.main.ad_module;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.main.ad_module";
  public static final String BUILD_TYPE = "release";
  public static final String APP_OPEN_ADS = "YOUR_APP_OPEN_AD_UNIT_ID";
  public static final String INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
  public static final String NATIVE = "YOUR_NATIVE_AD_UNIT_ID";
  public static final String REWARDED_INTERSTITIAL = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";
  public static final String BANNER = "";
  public static final String REWARDED = "";
}
