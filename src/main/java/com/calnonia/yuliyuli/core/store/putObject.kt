/*
 * Stores a string that the caller has already produced for the object, unchanged, under a String
 * key.
 */
package com.calnonia.yuliyuli.core.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * 存储对象（字符串形式）
 */
internal suspend fun putObject(preferences: MutablePreferences, key: Preferences.Key<String>, input: String) {
    preferences[key] = input
}
