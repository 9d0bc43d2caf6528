package com.prilaren.hpe;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.prilaren.hpe";
  public static final String BUILD_TYPE = "publish";
  public static final String FLAVOR = "yingyongbao";
  public static final int INSTALL_CHANNEL = 2;
}
