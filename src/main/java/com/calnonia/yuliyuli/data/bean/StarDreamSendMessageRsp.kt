/*
 * Deserializable record of ids, reply text, end flag and balance; defaults let
 * kotlinx.serialization accept JSON missing any key.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StarDreamSendMessageRsp(
    val userMessageId: Long = 0L,
    val aiReplyId: Long = 0L,
    val aiContent: String? = null,
    val shouldEnd: Boolean = false,
    val balanceAfter: String? = null
)
