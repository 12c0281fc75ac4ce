/*
 * Serializable popup copy payload; every field has a default, so absent keys decode to it.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * An absent shellConsumeCount, for example, yields 999.
 */
@Keep
@Serializable
data class StarDreamPopupCopyData(
    val sessionId: String = "",
    val shellConsumeCount: Int = 999,
    val autoEndHours: Int = 24,
    val content: String = "",
    val naturalEndConfirmDialog: NaturalEndConfirmDialog? = null,
    val items: List<PopupCopyItem> = emptyList(),
)
