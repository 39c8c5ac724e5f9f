package com.ixnevex.cloud.webtv.yunshang;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixnevex.cloud.webtv.qyhl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qyhl";
  public static final int VERSION_CODE = 92;
  public static final String VERSION_NAME = "5.2.4";
}
