/*
 * Suspending CoroutineScope extension that reads the mock scenario list from DebugItems.
 */
package com.calnonia.yuliyuli.debug

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.commonDebugAdapterOnBindViewHolder(): Any? {
    val items = DebugItems.mockScenarios
    TODO()
}
