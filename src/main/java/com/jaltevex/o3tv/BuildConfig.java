package com.jaltevex.o3tv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jaltevex.myapplication";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 62303;
  public static final String VERSION_NAME = "V6.2.3.03";
}
