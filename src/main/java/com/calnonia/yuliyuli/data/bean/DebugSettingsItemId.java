/*
 * Identifiers for nine debug settings items, from environment and time switches to picture cache
 * clearing and membership dialogs; getEntries returns them in declaration order from a list built
 * once.
 */
package com.calnonia.yuliyuli.data.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DebugSettingsItemId {
    USE_TEST_ENVIRONMENT,
    GLOBAL_DEBUG_PANEL,
    USE_PHONE_TIME,
    CLEAR_PIC_CACHE,
    MEMBERSHIP_ONBOARDING,
    MEMBERSHIP_SUCCESS_DIALOG,
    MEMBERSHIP_SUCCESS_NEW_USER_DIALOG,
    MEMBERSHIP_SUCCESS_BACK_DIALOG,
    SUBSCRIPTION_REMINDER;

    private static final EnumEntries<DebugSettingsItemId> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DebugSettingsItemId> getEntries() {
        return $ENTRIES;
    }
}
