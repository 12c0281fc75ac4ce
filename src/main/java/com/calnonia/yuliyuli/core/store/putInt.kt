/*
 * Puts the Int under its key; an existing value is overwritten.
 */
package com.calnonia.yuliyuli.core.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun putInt(preferences: MutablePreferences, key: Preferences.Key<Int>, input: Int) {
    preferences[key] = input
}
