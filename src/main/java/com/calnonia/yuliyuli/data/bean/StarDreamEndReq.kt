package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 结束星梦请求体。
 */
@Keep
@Serializable
data class StarDreamEndReq(
    val reasonCode: String? = null,
)
