/*
 * Turns each preferences snapshot into the value under one key. valueType picks both the cast and
 * the fallback: 0 for a missing int, defaultLong for a missing long, and an empty string
 * otherwise.
 */
package com.calnonia.yuliyuli.core.store

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Maps preferences to the value stored under [key]; [valueType] selects int, long or string handling. */
internal class PreferenceValueCollector(
    private val downstream: FlowCollector<Any>,
    private val key: Preferences.Key<*>,
    private val valueType: Int,
    private val defaultLong: Long = 0L
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        when (valueType) {
            // The key's stored type must match valueType, or the cast throws ClassCastException.
            TYPE_INT -> downstream.emit((value[key] as Int?) ?: 0)
            TYPE_LONG -> downstream.emit((value[key] as Long?) ?: defaultLong)
            else -> downstream.emit((value[key] as String?) ?: "")
        }
    }

    companion object {
        const val TYPE_INT = 0
        const val TYPE_LONG = 1
        /**
         * Any valueType other than TYPE_INT or TYPE_LONG takes the string branch, not only
         * TYPE_STRING.
         */
        const val TYPE_STRING = 2
    }
}
