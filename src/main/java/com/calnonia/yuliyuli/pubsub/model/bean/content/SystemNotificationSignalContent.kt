/*
 * Serializable payload holding one message id, zero when absent.
 */
package com.calnonia.yuliyuli.pubsub.model.bean.content

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SystemNotificationSignalContent(
    val messageId: Long = 0L,
)
