/*
 * Serializable request to create a session for a character id and a preset id.
 */
package com.calnonia.yuliyuli.pubsub.model.correspond

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CreateSessionReq(
    val characterId: Long,
    val presetId: Long,
    val forceCreate: Boolean,
    val sourceType: Int = 0,
    val language: String? = null,
) {
    companion object {
        const val MESSAGE_NAME = "CreateSessionReq"
    }
}
