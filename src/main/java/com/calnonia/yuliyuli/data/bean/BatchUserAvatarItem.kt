package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 批量用户头像项
 */
@Serializable
@Keep
data class BatchUserAvatarItem(
    @Serializable(with = FlexibleLongSerializer::class)
    val userId: Long = 0,
    val avatar: String = ""
)
