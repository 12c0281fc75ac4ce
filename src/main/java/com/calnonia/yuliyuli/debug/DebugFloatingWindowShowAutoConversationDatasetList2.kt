/*
 * Declares a parameterless suspending CoroutineScope extension with an Any? return type.
 */
package com.calnonia.yuliyuli.debug

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.showAutoConversationDatasetList(): Any? {
    TODO()
}
