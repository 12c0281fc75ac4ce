/*
 * Writes the Long to the typed key, overwriting any value already stored.
 */
package com.calnonia.yuliyuli.core.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * 存储 Long 类型值
 */
internal suspend fun putLong(preferences: MutablePreferences, key: Preferences.Key<Long>, input: Long) {
    preferences[key] = input
}
