package com.eltalin.yvliao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.eltalin.hhkt.permission.JPUSH_MESSAGE";
  }
}
