/*
 * Stores the Float as its toString text under a String key, so 1.5f is kept as "1.5".
 */
package com.calnonia.yuliyuli.core.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * 存储 Float 类型值（以字符串形式保存）
 */
internal suspend fun putFloat(preferences: MutablePreferences, key: Preferences.Key<String>, input: Float) {
    preferences[key] = input.toString()
}
