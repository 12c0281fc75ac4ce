/*
 * Holds a serializable snapshot of onboarding progress: which setup stages are done or needed, a
 * questionnaire draft and its position, the first character chosen, and the current step out of
 * the total.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a field is missing. Nullable
 * fields default to null, which keeps "not sent" apart from false or zero. The step counters
 * currentStep and totalSteps fall back to 1.
 */
@Serializable
data class ProfileGuideStatusRsp(
    val profileDone: Boolean = false,
    val questionnaireDone: Boolean = false,
    val questionnaireDraft: ProfileQuestionnaireAnswerItems? = null,
    val questionnaireTotalQuestions: Int? = null,
    val questionnaireCurrentQuestionIndex: Int? = null,
    val identityClaimDone: Boolean = false,
    val needIdentityClaim: Boolean = false,
    val identityClaimStep: Boolean = false,
    val firstCharacterChosen: Boolean = false,
    val firstCharacterId: Long? = null,
    val recommendCharacterPopupDone: Boolean = false,
    val firstStardreamInviteRejected: Boolean? = null,
    val currentStep: Int = 1,
    val totalSteps: Int = 1,
    val inNewbiePeriod: Boolean = false,
    val dataConsentDone: Boolean? = null,
    val needDataConsent: Boolean? = null,
)
