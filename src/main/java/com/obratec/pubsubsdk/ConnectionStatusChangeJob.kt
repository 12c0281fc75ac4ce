/*
 * Switches to the service's main context before notifying handlers, so status callbacks never run
 * on the calling coroutine.
 */
package com.obratec.pubsubsdk

import com.obratec.ting.android.im.core.constants.IMConnectionStatus

/**
 * 连接状态改变任务
 */
internal class ConnectionStatusChangeJob(
    private val service: XmPubSubService,
    private val status: IMConnectionStatus,
    private val text: String?
) {

    suspend fun run() {
        service.runOnMainContext {
            ConnectionStatusNotifyJob(service = service, status = status, text = text).run()
        }
    }
}
