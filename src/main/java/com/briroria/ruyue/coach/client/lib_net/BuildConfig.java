package com.briroria.ruyue.coach.client.lib_net;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.briroria.ruyue.coach.client.lib_net";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "retrofit";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "1.0.2.1";
}
