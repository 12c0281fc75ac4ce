/*
 * Writes a Boolean under its typed key, replacing any earlier value there.
 */
package com.calnonia.yuliyuli.core.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun putBoolean(preferences: MutablePreferences, key: Preferences.Key<Boolean>, input: Boolean) {
    preferences[key] = input
}
