/*
 * Empties the given mutable preferences, dropping every key at once.
 */
package com.calnonia.yuliyuli.core.store

import androidx.datastore.preferences.core.MutablePreferences

/**
 * 清除所有偏好设置
 */
internal suspend fun clearPreferences(preferences: MutablePreferences) {
    preferences.clear()
}
