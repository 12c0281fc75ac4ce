/*
 * Turns an IOException during a read into one emitted empty Preferences, so collection continues
 * with no keys; other throwables are rethrown.
 */
package com.calnonia.yuliyuli.core.store

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Preferences>.handleBooleanReadError(cause: Throwable) {
    if (cause is IOException) {
        val emptyPreferences = emptyPreferences()
        emit(emptyPreferences)
    } else {
        throw cause
    }
}
