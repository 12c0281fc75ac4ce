/*
 * Serializable request with a required invite ID and an optional chat session ID that defaults to
 * null.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StarDreamInviteRejectReq(
    val inviteId: String,
    val chatSessionId: String? = null
)
