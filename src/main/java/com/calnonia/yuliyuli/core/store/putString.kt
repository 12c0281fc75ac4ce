/*
 * Assigns the String to its key, replacing any earlier entry stored under that key.
 */
package com.calnonia.yuliyuli.core.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * 存储 String 类型值
 */
internal suspend fun putString(preferences: MutablePreferences, key: Preferences.Key<String>, input: String) {
    preferences[key] = input
}
