/*
 * Signal payload naming a user, a character and two possible lookup keys, with helpers that choose
 * which key to use.
 */
package com.calnonia.yuliyuli.pubsub.model.bean.content

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StarDreamFreshFeedSignalContent(
    val userId: String? = null,
    val characterId: String? = null,
    val starDreamId: String? = null,
    val inviteId: String? = null,
) {
    /**
     * True exactly when lookupId returns non-null.
     */
    fun hasLookupKey(): Boolean = !starDreamId.isNullOrBlank() || !inviteId.isNullOrBlank()

    /** Prefers a non-blank starDreamId, falling back to a non-blank inviteId. */
    fun lookupId(): String? = starDreamId?.takeIf { it.isNotBlank() } ?: inviteId?.takeIf { it.isNotBlank() }

    /**
     * Names the field lookupId picked, using the same priority order.
     */
    fun lookupType(): String? = when {
        !starDreamId.isNullOrBlank() -> "starDreamId"
        !inviteId.isNullOrBlank() -> "inviteId"
        else -> null
    }
}
