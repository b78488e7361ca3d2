package com.norsadex.palm.meow.lib_base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.norsadex.palm.meow.lib_base";
  public static final String BUILD_TYPE = "release";
  public static final boolean NeedLogger = true;
  public static final String AUTH_SECRET = "YOUR_AUTH_SECRET";
}
