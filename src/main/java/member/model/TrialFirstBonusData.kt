/*
 * Serializable first-bonus amounts nested in TrialClaimData, plus a partialFailure flag that
 * defaults to false.
 */
package member.model

import kotlinx.serialization.Serializable

@Serializable
data class TrialFirstBonusData(
    val conversationBonus: Int = 0,
    val starDreamBonus: Int = 0,
    val shellBonus: Int = 0,
    val partialFailure: Boolean = false
)
