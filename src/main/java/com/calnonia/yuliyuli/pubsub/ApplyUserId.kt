/*
 * Swaps in a new system channel and session-list channel built for the given user id.
 */
package com.calnonia.yuliyuli.pubsub

import connection.SessionListChannel
import connection.SystemChannel

internal fun applyUserId(manager: PubSubManager, userId: Long) {
    manager.systemChannel = SystemChannel(userId)
    manager.sessionListChannel = SessionListChannel(userId)
}
