/*
 * Two kinds of interaction a debug settings item can have, CLICK and SWITCH, with their entries
 * built once into an EnumEntries list.
 */
package com.calnonia.yuliyuli.data.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DebugSettingsInteraction {
    CLICK,
    SWITCH;

    private static final EnumEntries<DebugSettingsInteraction> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DebugSettingsInteraction> getEntries() {
        return $ENTRIES;
    }
}
