package com.obratec.ting.android.im.core.model.struct;

/**
 * Checked exception with no constructor, message or fields of its own.
 */
public class StructException extends Exception {
}
