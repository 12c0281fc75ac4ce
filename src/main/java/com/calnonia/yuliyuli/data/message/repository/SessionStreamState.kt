/*
 * Holds one session's streaming state: its status, the running and pending jobs, a busy flag, the
 * pending message ids and a queue of database writes.
 */
package com.calnonia.yuliyuli.data.message.repository

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/** 每会话流式状态容器。 */
class SessionStreamState(val sessionId: String, @Volatile var status: Int, val store: MessageStore) {
    @Volatile var streamJob: Job? = null
    var pendingJob: Job? = null
    val busy = MutableStateFlow(false)
    val pendingIds = ConcurrentHashMap.newKeySet<Long>()
    /**
     * The channel is unlimited, so sending to it never suspends while it stays open.
     */
    val channel: Channel<DbWriteEvent> = Channel(Channel.UNLIMITED)
}
