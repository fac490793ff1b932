package com.eltalin.yvliao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eltalin.hhkt";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hhkt";
  public static final int VERSION_CODE = 229;
  public static final String VERSION_NAME = "2.2.9";
}
