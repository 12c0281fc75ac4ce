/*
 * Checks DataStoreManager round trips on the test application's DataStore. A missing long returns
 * the given default, a stored value reads back, and removing it brings back the default. A missing
 * object reads as null until a serialized list is stored, and the list then reads back unchanged.
 */
package com.calnonia.yuliyuli.core.store

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataStoreManagerTest {

    /**
     * Built directly with the default Json instance, outside the DI graph.
     */
    private val manager = DataStoreManager(ApplicationProvider.getApplicationContext(), Json)

    @Test
    fun missingKeysFallBackAndStoredValuesReadBack() = runBlocking {
        assertEquals(7L, manager.getLong("last_sync_time", 7L).first())
        // putLong takes the value first and the key second.
        manager.putLong(42L, "last_sync_time")
        assertEquals(42L, manager.getLong("last_sync_time", 7L).first())
        manager.remove("last_sync_time")
        assertEquals(7L, manager.getLong("last_sync_time", 7L).first())

        assertNull(manager.getObject<List<String>>("city_world_cache").first())
        manager.putObject("city_world_cache", listOf("planet-1", "region-2"))
        assertEquals(listOf("planet-1", "region-2"), manager.getObject<List<String>>("city_world_cache").first())
    }
}
