/*
 * Serializable list of numeric user ids; omitting uids yields an empty list.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BatchUserAvatarsRequest(
    val uids: List<Long> = emptyList()
)
