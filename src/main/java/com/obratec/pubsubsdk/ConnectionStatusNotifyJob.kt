/*
 * Forwards an IM connection status to every handler in the service's pending list, after
 * translating it into a pub/sub status.
 */
package com.obratec.pubsubsdk

import com.obratec.pubsubsdk.constants.PubSubConnStatus
import com.obratec.ting.android.im.core.constants.IMConnectionStatus

/**
 * 推送变更连接状态
 */
internal class ConnectionStatusNotifyJob(
    private val service: XmPubSubService,
    private val status: IMConnectionStatus,
    private val text: String?
) {

    fun run() {
        // A status with no entry in mRelatedMap is reported as IM_IDLE, and text is passed through
        // as is, possibly null.
        service.pendingList.forEach { handler ->
            handler.onStatusChanged(PubSubConnStatus.mRelatedMap[status] ?: PubSubConnStatus.IM_IDLE, text)
        }
    }
}
