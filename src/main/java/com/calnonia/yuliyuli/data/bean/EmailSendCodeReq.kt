package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Email code request.
 */
@Keep
@Serializable
data class EmailSendCodeReq(
    val email: String
)
