/*
 * Serialized reply with a required scene overview; the opening text and both refresh counts
 * default to null when absent.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StarDreamRefreshSceneOpeningRsp(
    val sceneOverview: String,
    val openingText: String? = null,
    val refreshRemaining: Int? = null,
    val maxRefreshPerDream: Int? = null,
)
