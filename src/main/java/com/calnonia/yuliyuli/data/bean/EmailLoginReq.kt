package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Email login by code.
 */
@Keep
@Serializable
data class EmailLoginReq(
    val email: String,
    val code: String
)
