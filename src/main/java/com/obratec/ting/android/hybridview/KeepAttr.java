package com.obratec.ting.android.hybridview;

/**
 * Used to mark a class or method or field to keep.
 */
public interface KeepAttr {
}
