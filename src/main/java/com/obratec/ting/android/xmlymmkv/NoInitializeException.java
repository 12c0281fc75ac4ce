package com.obratec.ting.android.xmlymmkv;

/**
 * Unchecked exception that carries only a message string.
 */
public class NoInitializeException extends RuntimeException {
    public NoInitializeException(String s) {
        super(s);
    }
}
