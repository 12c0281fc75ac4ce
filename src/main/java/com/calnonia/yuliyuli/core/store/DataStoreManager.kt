/*
 * Wraps one preferences DataStore with typed getters that return cold flows and suspending setters
 * that each perform one edit. Each getter reads dataStore.data and replaces an IOException with
 * empty preferences, so defaults are emitted. It then hands every snapshot to
 * BooleanPreferenceCollector or PreferenceValueCollector, which pick the keyed value or a
 * fallback. Objects are stored in string entries as JSON text, using the Json held as scope.
 */
package com.calnonia.yuliyuli.core.store

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * A top-level delegate, so every DataStoreManager in the process shares the single DataStore for
 * this file name.
 */
private val Context.dataStore by preferencesDataStore(name = "XinyuProDS")

/**
 * scope must stay public because the public inline putObject and getObject read it, and public
 * inline bodies may only use public members.
 */
class DataStoreManager(
    context: Context,
    val scope: Json,
) {
    val dataStore = context.dataStore

    fun getBoolean(name: String, default: Boolean): Flow<Boolean> {
        val key = booleanPreferencesKey(name)
        // Read failures fall back to empty preferences
        val data = dataStore.data.catch { exception ->
            if (exception is IOException) emit(emptyPreferences()) else throw exception
        }
        // Each collection of the returned flow starts a fresh collection of dataStore.data. After
        // a caught IOException it emits the default once and completes.
        return object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                data.collect(BooleanPreferenceCollector(collector, key, default))
            }
        }
    }

    fun getLaunchCount(): Flow<Int> {
        val key = intPreferencesKey("launch_count")
        val data = dataStore.data.catch { exception ->
            if (exception is IOException) emit(emptyPreferences()) else throw exception
        }
        return object : Flow<Int> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<Int>) {
                // The unchecked cast relies on TYPE_INT making the collector emit only Int values.
                // A missing launch_count reads as 0.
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

    // A missing entry emits default, which is passed through as defaultLong. For example,
    // getLong("x", 5L) emits 5 until putLong(9L, "x") runs, then emits 9.
    fun getLong(name: String, default: Long = 0L): Flow<Long> {
        val key = longPreferencesKey(name)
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
                        PreferenceValueCollector.TYPE_LONG,
                        default
                    )
                )
            }
        }
    }

    // A missing entry emits an empty string, which getObject treats as nothing stored.
    fun getString(name: String): Flow<String> {
        val key = stringPreferencesKey(name)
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
        // edit is one atomic read-modify-write that suspends until the change is written. Open
        // getter flows then emit the new snapshot.
        dataStore.edit {
            it[booleanPreferencesKey(name)] = value
        }
    }

    suspend fun putInt(name: String, value: Int) {
        dataStore.edit {
            // Pairs with getLaunchCount when name is "launch_count"; no other int getter exists in
            // this class.
            it[intPreferencesKey(name)] = value
        }
    }

    // Takes the value before the key, unlike the other setters.
    suspend fun putLong(value: Long, key: String) {
        dataStore.edit {
            it[longPreferencesKey(key)] = value
        }
    }

    suspend fun putString(name: String, value: String) {
        dataStore.edit {
            it[stringPreferencesKey(name)] = value
        }
    }

    // Clears the entry under name (string, int, long, boolean or double) in a single edit.
    suspend fun remove(name: String) {
        dataStore.edit {
            removePreference(it, name)
        }
    }

    /** Stores [value] as JSON text under [name]. */
    suspend inline fun <reified T> putObject(name: String, value: T) {
        // Encoding uses scope, so T needs a serializer that scope can resolve. getObject reverses
        // this: text such as {"id":1} decodes back to a T.
        putString(name, scope.encodeToString(value))
    }

    /** The object stored by [putObject] under [name]; null while nothing is stored. */
    inline fun <reified T> getObject(name: String): Flow<T?> =
        getString(name).map { if (it.isEmpty()) null else scope.decodeFromString<T>(it) }
}
