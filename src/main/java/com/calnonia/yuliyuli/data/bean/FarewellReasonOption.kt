package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Farewell reason option.
 */
@Keep
@Serializable
data class FarewellReasonOption(
    val reasonCode: String,
    val label: String
)
