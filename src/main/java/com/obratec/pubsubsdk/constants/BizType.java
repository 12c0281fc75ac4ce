/*
 * Enumerates three business kinds, each bound to a fixed integer id returned by getValue; the ids
 * are 1, 4 and 5, not the ordinals.
 */
package com.obratec.pubsubsdk.constants;

import androidx.annotation.Keep;

import companions.BizTypeCompanion;

@Keep
public enum BizType {
    BIZ_ID_XMLY_CAR(1),
    BIZ_ID_XIN_YU(4),
    BIZ_ID_1V1(5);
    
    public static final BizTypeCompanion Companion = new BizTypeCompanion();
    private final int value;

    BizType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
