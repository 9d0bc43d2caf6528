package com.weltetec.moledetect;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.weltetec.moledetect";
    public static final String BUILD_TYPE = "publish";
    public static final String FLAVOR = "yingyongbao";
    public static final int INSTALL_CHANNEL = 2;
}
