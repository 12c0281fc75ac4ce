/*
 * Checked exception that carries only a detail message, passed unchanged to Exception.
 */
package com.obratec.ting.android.im.core.model;

public class XChatException extends Exception {

    public XChatException(String detailMessage) {
        super(detailMessage);
    }
}
