/*
 * Pairs a numeric llmId with its name, defaulting to 0 and empty.
 */
package com.calnonia.yuliyuli.data.message.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ModelInfo(
    val llmId: Int = 0,
    val llmName: String = ""
)
