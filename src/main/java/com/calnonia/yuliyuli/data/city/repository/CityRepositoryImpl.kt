/*
 * Wraps a remote city data source and a DataStore-backed snapshot cache. Each list or detail
 * method forwards one remote call through a wrapper inherited from BaseRepository. readWorldCache
 * and writeWorldCache keep one CityWorldCache as a serialized string under a single preference
 * key, and PreferenceValueCollector does the decoding on read.
 */
package com.calnonia.yuliyuli.data.city.repository

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.core.store.DataStoreManager
import com.calnonia.yuliyuli.data.city.cache.CityWorldCache
import com.calnonia.yuliyuli.data.city.source.CityRemoteDataSourceImpl
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class CityRepositoryImpl(
    internal val remoteDataSource: CityRemoteDataSourceImpl,
    private val dataStoreManager: DataStoreManager
) : BaseRepository() {

    fun listPlanets() = operateApiResponse { remoteDataSource.listPlanets() }

    fun listLocations(worldId: Long, regionId: Long) = operateApiResponse { remoteDataSource.listLocations(worldId, regionId) }

    fun listRegions(worldId: Long) = operateApiResponse { remoteDataSource.listRegions(worldId) }

    fun listRegionCharacters(planetId: Long, regionId: Long) = operateApiResponse { remoteDataSource.fetchRegionCharacters(planetId, regionId) }

    fun getLocationDetail(locationId: Long) = operateApiResponse { remoteDataSource.getLocationDetail(locationId) }

    /**
     * Unlike the calls around it, this one goes through executeRepositoryApiCall rather than
     * operateApiResponse.
     */
    fun fetchChronicleList(regionId: Long) = executeRepositoryApiCall { remoteDataSource.fetchChronicleList(regionId) }

    fun fetchTimeWeather() = operateApiResponse { remoteDataSource.fetchTimeWeather() }

    /**
     * Reads previously cached globe data from DataStore.
     * Returns null when the cache has never been written or cannot be decoded.
     */
    suspend fun readWorldCache(): CityWorldCache? {
        // Must match the key used in writeWorldCache, or every read finds no entry and returns
        // null.
        val key = stringPreferencesKey("city_world_cache")
        // A failing DataStore read is replaced by empty preferences, so it shows up as a missing
        // entry and null rather than as an exception.
        val source = dataStoreManager.dataStore.data.catch { emit(emptyPreferences()) }
        // first() takes the collector's first emitted value, whether decoded or null, and then
        // stops collecting the DataStore stream.
        return flow<CityWorldCache?> {
            source.collect(
                PreferenceValueCollector(
                    preferenceKey = key,
                    dataStoreManager = dataStoreManager,
                    downstream = this,
                    serializer = CityWorldCache.serializer()
                )
            )
        }.first()
    }

    /** Write globe data snapshot to DataStore.  */
    suspend fun writeWorldCache(cache: CityWorldCache) {
        // Uses the same serializer and dataStoreManager.scope as the read path, so a written
        // snapshot can be decoded again.
        val encoded = dataStoreManager.scope.encodeToString(CityWorldCache.serializer(), cache)
        val key = stringPreferencesKey("city_world_cache")
        dataStoreManager.dataStore.edit { prefs ->
            prefs[key] = encoded
        }
    }
}
