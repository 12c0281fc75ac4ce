/*
 * Serializable request body that selects a preset by id, with forceSwitch left null unless given.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StarDreamLlmSelectReq(
    val presetId: Long,
    val forceSwitch: Boolean? = null,
)
