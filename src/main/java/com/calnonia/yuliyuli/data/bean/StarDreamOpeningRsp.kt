/*
 * Decodes a required status plus opening text and failure message, both null when absent.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StarDreamOpeningRsp(
    val status: String,
    val openingText: String? = null,
    val failMessage: String? = null
)
