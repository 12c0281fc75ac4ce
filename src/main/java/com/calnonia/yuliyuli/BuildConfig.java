package com.calnonia.yuliyuli;

/**
 * Build flags the Android build would generate; this build is not a debug build.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
