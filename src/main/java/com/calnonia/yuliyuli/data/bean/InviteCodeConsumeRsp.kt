/*
 * Carries the decoded response to consuming an invite code, with a reward message that may be
 * null.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class InviteCodeConsumeRsp(
    val inviteRewardMsg: String?
)
