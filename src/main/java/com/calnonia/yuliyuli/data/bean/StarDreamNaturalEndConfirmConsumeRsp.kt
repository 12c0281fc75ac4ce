package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 消费 NATURAL_END 终结消息的响应。
 *
 * @property msgId 被消费的 NATURAL_END 消息主键。
 * @property consumed 是否已消费。
 */
@Serializable
@Keep
data class StarDreamNaturalEndConfirmConsumeRsp(
    val msgId: Long = 0,
    val consumed: Boolean = false
)
