/*
 * Keeps debug switches as StateFlows read from DataStoreManager and changes them by launching
 * writes on a private scope. The three flows start eagerly at construction, so they read false
 * until the stored value arrives and then track each change. Setters return at once and the write
 * runs later on Dispatchers.IO, so a flow may still hold the old value right after a set call.
 */
package com.calnonia.yuliyuli.utils.debug

import android.content.Context
import com.calnonia.yuliyuli.core.store.DataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Debug switches kept in DataStore: test environment, global debug panel, phone time and random
 * store country. Each setter writes its key on [scope].
 */
class DebugManager(
    val context: Context,
    val dataStoreManager: DataStoreManager,
) {
    /**
     * SupervisorJob keeps one failed write from cancelling the flows or the other writes.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val useTestEnvironmentFlow: StateFlow<Boolean> =
        dataStoreManager.getBoolean(KEY_USE_TEST_ENVIRONMENT, false).stateIn(scope, SharingStarted.Eagerly, false)
    val globalDebugPanel: StateFlow<Boolean> =
        dataStoreManager.getBoolean(KEY_GLOBAL_DEBUG_PANEL, false).stateIn(scope, SharingStarted.Eagerly, false)
    val usePhoneTime: StateFlow<Boolean> =
        dataStoreManager.getBoolean(KEY_USE_PHONE_TIME, false).stateIn(scope, SharingStarted.Eagerly, false)

    /**
     * Reads the cached value without suspending, so it is false until the first stored value is
     * collected.
     */
    fun isUseTestEnvironment(): Boolean = useTestEnvironmentFlow.value

    fun setDebugEnvironment(useTest: Boolean) {
        scope.launch(block = DebugManagerSetDebugEnvironment1(this, useTest))
    }

    fun setIsShowGlobalDebugPanel(show: Boolean) {
        scope.launch(block = DebugManagerSetIsShowGlobalDebugPanel1(this, show))
    }

    fun setUsePhoneTime(use: Boolean) {
        scope.launch(block = DebugManagerSetUsePhoneTime1(this, use))
    }

    fun setRandomStoreCountry(random: Boolean) {
        scope.launch(block = DebugManagerSetRandomStoreCountry1(this, random))
    }

    companion object {
        const val KEY_USE_TEST_ENVIRONMENT = "debug_use_test_environment"
        const val KEY_GLOBAL_DEBUG_PANEL = "debug_global_debug_panel"
        const val KEY_USE_PHONE_TIME = "debug_use_phone_time"
        const val KEY_RANDOM_STORE_COUNTRY = "debug_random_store_country"
    }
}
