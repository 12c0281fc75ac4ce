/*
 * Serializable response with one count field, which is zero when the payload omits it.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StarDreamInviteRejectAllRsp(
    val rejectedCount: Int = 0
)
