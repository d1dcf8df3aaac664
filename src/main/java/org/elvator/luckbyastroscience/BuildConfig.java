package org.elvator.luckbyastroscience;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "org.elvator.luckbyastroscience";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.0";
  // Field from default config.
  public static final int VERSION_CODE = 3;
}
