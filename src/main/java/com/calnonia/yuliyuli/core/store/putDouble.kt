/*
 * Sets the Double under the given key, overwriting whatever that key held before.
 */
package com.calnonia.yuliyuli.core.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * 存储 Double 类型值
 */
internal suspend fun putDouble(preferences: MutablePreferences, key: Preferences.Key<Double>, input: Double) {
    preferences[key] = input
}
