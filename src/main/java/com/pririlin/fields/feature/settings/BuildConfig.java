package com.pririlin.fields.feature.settings;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.pririlin.fields.feature.settings";

  public static final String BUILD_TYPE = "release";
}
