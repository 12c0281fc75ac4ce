/*
 * Reapplies the environment for each test-environment flag, and collectLatest cancels an
 * unfinished apply when a newer flag arrives.
 */
package com.calnonia.yuliyuli.pubsub

import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeAppFlow(manager: PubSubManager) {
    manager.debugManager.useTestEnvironmentFlow.collectLatest { active ->
        applyEnvironment(manager, active)
    }
}
