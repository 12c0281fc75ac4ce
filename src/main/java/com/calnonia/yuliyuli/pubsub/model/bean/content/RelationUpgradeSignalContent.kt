/*
 * Carries a decoded relationship upgrade signal.
 */
package com.calnonia.yuliyuli.pubsub.model.bean.content

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RelationUpgradeSignalContent(
    val userId: String? = null,
    val characterId: String? = null,
    val levelUpgradeType: Int = 0,
) {
    /**
     * Only type 1 is major; the default 0 is not.
     */
    fun isMajorUpgrade(): Boolean = levelUpgradeType == 1

    /**
     * A null or non-numeric id yields 0L.
     */
    fun characterIdLong(): Long = characterId?.toLongOrNull() ?: 0L
}
