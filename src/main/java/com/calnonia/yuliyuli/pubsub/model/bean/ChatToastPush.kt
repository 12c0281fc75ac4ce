/*
 * Serializable chat toast push payload, kept from shrinking; every field has a default, so any key
 * missing from the input decodes to that default.
 */
package com.calnonia.yuliyuli.pubsub.model.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ChatToastPush(
    val sessionId: String = "",
    val toastType: String = "",
    val content: String = "",
    val createTime: Long = 0L,
) {
    companion object {
        const val MESSAGE_NAME = "ChatToastPush"
        const val TYPE_BILLING_MODE_SWITCH = "BILLING_MODE_SWITCH"
    }
}
