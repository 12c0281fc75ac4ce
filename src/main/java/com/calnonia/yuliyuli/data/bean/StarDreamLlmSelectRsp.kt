/*
 * Serializable reply to a preset selection, where flags default to false and other fields to null,
 * so JSON with missing keys still decodes.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StarDreamLlmSelectRsp(
    val switched: Boolean = false,
    val needConfirm: Boolean = false,
    val previousPresetId: Long? = null,
    val currentPresetId: Long? = null,
    val targetPresetId: Long? = null,
    val appliedAt: Long? = null,
    val switchConfirmPrompt: StarDreamLlmSwitchConfirmPrompt? = null,
)
