/*
 * Rebuilds the manager's channels through applyUserId for every user id the flow emits.
 */
package com.calnonia.yuliyuli.pubsub

import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeUserId(manager: PubSubManager) {
    manager.userLocalDataSource.userId.collectLatest { userId ->
        applyUserId(manager, userId)
    }
}
