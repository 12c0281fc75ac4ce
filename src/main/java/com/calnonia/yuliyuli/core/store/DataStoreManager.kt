package com.calnonia.yuliyuli.core.store

import android.content.Context
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import json.tree.JsonDecoder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Top-level delegate keeps a single DataStore per process for this file name, since DataStore
 * rejects two active instances on the same file.
 */
private val Context.dataStore by preferencesDataStore(name = "XinyuProDS")

class DataStoreManager(
    context: Context,
    private val scope: JsonDecoder,
) {
    private val dataStore = context.dataStore

    fun getBoolean(name: String, default: Boolean): Flow<Boolean> {
        val key = PreferencesKeys.booleanKey(name)
        // Read failures fall back to empty preferences
        val data = dataStore.data.catch { exception ->
            if (exception is IOException) emit(emptyPreferences()) else throw exception
        }
        return object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                // A fresh collector is built on every collect call, so each subscriber maps the
                // preferences independently and gets the default when the key is missing.
                data.collect(BooleanPreferenceCollector(collector, key, default))
            }
        }
    }

    // Always reads the "launch_count" key; unlike the other getters it takes no name.
    fun getInt(): Flow<Int> {
        val key = PreferencesKeys.intKey("launch_count")
        // An IOException yields empty preferences, so the flow emits 0; any other error
        // propagates.
        val data = dataStore.data.catch { exception ->
            if (exception is IOException) emit(emptyPreferences()) else throw exception
        }
        return object : Flow<Int> {
            /**
             * This cast holds because TYPE_INT only ever emits Int values, stored or 0.
             */
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<Int>) {
                data.collect(
                    PreferenceValueCollector(
                        collector as FlowCollector<Any>,
                        key,
                        PreferenceValueCollector.TYPE_INT
                    )
                )
            }
        }
    }

    fun getLong(name: String): Flow<Long> {
        val key = PreferencesKeys.longKey(name)
        val data = dataStore.data.catch { exception ->
            if (exception is IOException) emit(emptyPreferences()) else throw exception
        }
        return object : Flow<Long> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<Long>) {
                data.collect(
                    PreferenceValueCollector(
                        collector as FlowCollector<Any>,
                        key,
                        PreferenceValueCollector.TYPE_LONG
                    )
                )
            }
        }
    }

    fun getString(name: String): Flow<String> {
        val key = PreferencesKeys.stringKey(name)
        val data = dataStore.data.catch { exception ->
            if (exception is IOException) emit(emptyPreferences()) else throw exception
        }
        return object : Flow<String> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<String>) {
                data.collect(
                    PreferenceValueCollector(
                        collector as FlowCollector<Any>,
                        key,
                        PreferenceValueCollector.TYPE_STRING
                    )
                )
            }
        }
    }

    suspend fun putBoolean(name: String, value: Boolean) {
        // edit suspends until the change has been written.
        dataStore.edit {
            it[PreferencesKeys.booleanKey(name)] = value
        }
    }

    suspend fun putInt(name: String, value: Int) {
        dataStore.edit {
            it[PreferencesKeys.intKey(name)] = value
        }
    }

    // Takes the value before the name, unlike the other setters.
    suspend fun putLong(value: Long, name: String) {
        dataStore.edit {
            it[PreferencesKeys.longKey(name)] = value
        }
    }

    suspend fun putString(name: String, value: String) {
        dataStore.edit {
            it[PreferencesKeys.stringKey(name)] = value
        }
    }

    // Clears the boolean, int and string entries under name in a single edit.
    suspend fun remove(name: String) {
        dataStore.edit {
            it.remove(PreferencesKeys.booleanKey(name))
            it.remove(PreferencesKeys.intKey(name))
            it.remove(PreferencesKeys.stringKey(name))
        }
    }
}
