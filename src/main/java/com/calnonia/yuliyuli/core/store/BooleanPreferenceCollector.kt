/*
 * Turns each preferences snapshot into a Boolean for the downstream collector: the value stored
 * under key, or defaultValue when it is absent.
 */
package com.calnonia.yuliyuli.core.store

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanPreferenceCollector(
    private val downstream: FlowCollector<Boolean>,
    private val key: Preferences.Key<Boolean>,
    private val defaultValue: Boolean
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val enabled = value[key] ?: defaultValue
        downstream.emit(enabled)
    }
}
