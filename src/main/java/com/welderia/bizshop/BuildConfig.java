package com.welderia.bizshop;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.welderia.bizpay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
    // 配置接口url
  public static final String HOST_URL = "https://api.shop.example/";
  public static final boolean LOG_SWITCH = false;
}
