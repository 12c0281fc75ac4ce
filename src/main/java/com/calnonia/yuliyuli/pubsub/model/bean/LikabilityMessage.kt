/*
 * Serializable score-change record for one session, pairing previous and current scores and stage
 * names with progress and a stage-changed flag.
 */
package com.calnonia.yuliyuli.pubsub.model.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every property is required, so decoding input that lacks any key fails.
 */
@Serializable
@Keep
data class LikabilityMessage(
    val sessionId: String,
    val currentScore: Long,
    val scoreChange: Int,
    val previousScore: Long,
    val previousStageName: String,
    val currentStageName: String,
    val currentStageProgress: Double,
    val stageChanged: Boolean,
    val timestamp: Long
) {
    companion object {
        const val MESSAGE_NAME = "LikabilityMessage"
    }
}
