package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 确认消费 NATURAL_END 终结消息请求体。
 *
 * @property msgId 待确认消费的 NATURAL_END 消息主键。
 */
@Serializable
@Keep
data class StarDreamNaturalEndConfirmConsumeReq(
    val msgId: Long
)
