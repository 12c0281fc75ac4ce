/*
 * Holds the bonus amounts and benefit text shown for a trial.
 */
package com.calnonia.yuliyuli.ui.member

data class TrialBenefits(
    val conversationBonus: Int,
    val starDreamBonus: Int,
    val shellBonus: Int,
    val benefitText: String
)
