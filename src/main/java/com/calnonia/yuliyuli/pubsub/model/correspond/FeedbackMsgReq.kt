/*
 * Serializable feedback request for one message in a session; upvote, respond and dislikeReason
 * default to null, so each may be left out.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FeedbackMsgReq(

    val sessionId: String,
    val msgId: Long,
    val upvote: Boolean? = null,// 点赞
    val respond: Boolean? = null,
    val dislikeReason: String? = null,// 点踩原因
) {
    companion object {
        const val MESSAGE_NAME = "FeedbackMsgReq"
    }
}
