/*
 * Serializable trial claim result; nested firstBonus decodes as null when absent, other fields as
 * false or zero.
 */
package member.model

import kotlinx.serialization.Serializable

@Serializable
data class TrialClaimData(
    val alreadyClaimed: Boolean = false,
    val memberDays: Int = 0,
    val expireTimeMs: Long = 0,
    val firstBonus: TrialFirstBonusData? = null
)
