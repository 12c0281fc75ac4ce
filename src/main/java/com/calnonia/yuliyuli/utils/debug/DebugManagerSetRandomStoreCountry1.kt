/*
 * Suspend function object that, when invoked, stores the boolean under DebugManager's
 * random-store-country key through its dataStoreManager; the scope argument goes unused.
 */
package com.calnonia.yuliyuli.utils.debug

import kotlinx.coroutines.CoroutineScope

/**
 * Writes the switch value to DataStore.
 */
internal class DebugManagerSetRandomStoreCountry1(private val manager: DebugManager, private val value: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) = manager.dataStoreManager.putBoolean(DebugManager.KEY_RANDOM_STORE_COUNTRY, value)

}
