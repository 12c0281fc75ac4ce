/*
 * Deletes a preference known only by its name. It builds a typed key for each candidate type and
 * removes the first one present. Calling it with a name that nothing holds leaves the preferences
 * unchanged.
 */
package com.calnonia.yuliyuli.core.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * 根据 key 删除偏好设置
 * 注意：由于 Preferences.Key 是泛型，需要根据实际类型进行删除
 */
internal suspend fun removePreference(preferences: MutablePreferences, key: String) {
    // 依次按 String、Int、Long、Boolean、Double 类型查找，只删除第一个存在的 key
    val stringKey = stringPreferencesKey(key)
    // Values written by putFloat and putObject sit under String keys, so this first check is the
    // one that removes them.
    if (preferences.contains(stringKey)) {
        preferences.remove(stringKey)
        return
    }
    val intKey = intPreferencesKey(key)
    if (preferences.contains(intKey)) {
        preferences.remove(intKey)
        return
    }
    val longKey = longPreferencesKey(key)
    if (preferences.contains(longKey)) {
        preferences.remove(longKey)
        return
    }
    val booleanKey = booleanPreferencesKey(key)
    if (preferences.contains(booleanKey)) {
        preferences.remove(booleanKey)
        return
    }
    val doubleKey = doublePreferencesKey(key)
    if (preferences.contains(doubleKey)) {
        // Reached only when no String, Int, Long or Boolean key of this name exists; no return is
        // needed because the function ends here.
        preferences.remove(doubleKey)
    }
}
