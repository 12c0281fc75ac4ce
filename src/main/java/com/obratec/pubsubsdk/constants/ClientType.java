/*
 * Enumerates client platforms, each with a fixed code from 1 to 5 returned by getValue, equal to
 * its ordinal plus one.
 */
package com.obratec.pubsubsdk.constants;

import androidx.annotation.Keep;

@Keep
public enum ClientType {
    CLIENT_TYPE_ANDROID(1),
    CLIENT_TYPE_IOS(2),
    CLIENT_TYPE_WEB(3),
    CLIENT_TYPE_WINDOWS(4),
    CLIENT_TYPE_MACOS(5);
    
    private final int value;

    ClientType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
