/*
 * Serializable record of trial bonus amounts and text; any absent field decodes to its declared
 * default.
 */
package member.model

import kotlinx.serialization.Serializable

@Serializable
data class TrialBenefitsData(
    val conversationBonus: Int = 0,
    val starDreamBonus: Int = 0,
    val shellBonus: Int = 0,
    val benefitText: String = ""
)
