package com.obratec.ting.android.hybridview;

/**
 * Used to mark a class or method or field to not obfuscated when the apk is packaging process.
 */
public interface NoProguard {
}
