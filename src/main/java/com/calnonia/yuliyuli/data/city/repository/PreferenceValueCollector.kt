package com.calnonia.yuliyuli.data.city.repository

import androidx.datastore.preferences.core.Preferences
import com.calnonia.yuliyuli.core.store.DataStoreManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

/**
 * Preference-backed Flow collector for one decoded type.
 *
 * Reads one string entry from each emitted Preferences and decodes it into a typed value;
 * a missing or undecodable entry is passed on as null.
 */
class PreferenceValueCollector<T>(
    private val preferenceKey: Preferences.Key<String>,
    private val dataStoreManager: DataStoreManager,
    private val downstream: FlowCollector<T?>,
    private val serializer: KSerializer<T>
) : FlowCollector<Preferences> {
    /**
     * Called once per Preferences snapshot and emits exactly one value downstream each time, null
     * included.
     */
    override suspend fun emit(value: Preferences) {
        val raw = value[preferenceKey]
        val decoded = raw?.let {
            try {
                dataStoreManager.scope.decodeFromString(serializer, it)
            } catch (e: Exception) {
                // A corrupt or outdated entry reads as "no value" instead of failing the whole
                // flow.
                null
            }
        }
        // Null is passed on too, so the collector never filters out a snapshot.
        downstream.emit(decoded)
    }
}
