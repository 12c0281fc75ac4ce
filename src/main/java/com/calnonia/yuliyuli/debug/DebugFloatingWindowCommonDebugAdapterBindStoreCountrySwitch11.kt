/*
 * Suspending CoroutineScope extension that reads the country code list from DebugItems.
 */
package com.calnonia.yuliyuli.debug

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.commonDebugAdapterBindStoreCountrySwitch(): Any? {
    val items = DebugItems.countryCodes
    TODO()
}
