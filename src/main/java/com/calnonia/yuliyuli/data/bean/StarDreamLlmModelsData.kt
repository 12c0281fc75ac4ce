/*
 * Bundles the preset list with a session id and the current preset id; missing keys decode to null
 * or to an empty list.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StarDreamLlmModelsData(
    val sessionId: String? = null,
    val currentPresetId: Long? = null,
    val models: List<StarDreamLlmModelItem> = emptyList()
)
