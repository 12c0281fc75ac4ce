package com.calnonia.yuliyuli.ui.profile.guide

import mvi.ViewState
import com.calnonia.yuliyuli.data.bean.ProfileQuestionnaire
import com.calnonia.yuliyuli.data.bean.UserGender

/**
 * 资料引导页的页面状态。
 * 中文说明：包含当前向导步骤、用户资料和问卷选择。
 */
data class ProfileGuideState(
    val currentStep: Int,
    val totalSteps: Int,
    val btnEnable: Boolean,
    val profileDone: Boolean,
    val nickname: String? = null,
    val avatar: String? = null,
    val isAvatarUploading: Boolean = false,
    val gender: UserGender? = null,
    val birthYear: Int? = null,
    val birthMonth: Int? = null,
    val birthDay: Int? = null,
    val mbti: String? = null,
    val questionnaireDone: Boolean = false,
    val questionnaireRequesting: Boolean = false,
    val questionnaireExpectedCount: Int? = null,
    val questionnaire: List<ProfileQuestionnaire> = emptyList(),
    val questionnaireSelections: Map<String, String?> = emptyMap(),
    val isBlockingLoading: Boolean = false,
    val worldIdentity: String? = null,
    val guideLoadFailed: Boolean = false,
    val isLoadingDefinitions: Boolean = false,
    val isProfileUpdateLoading: Boolean = false,
) : ViewState {
    /** The question of the current step (question n - 2 on step n), or null on the profile step. */
    val currentQuestionnaire: ProfileQuestionnaire? get() = questionnaire.getOrNull(currentStep - 2)

    /** The answer chosen for [currentQuestionnaire]. */
    val selectedQuestionnaireOptionCode: String? get() = currentQuestionnaire?.let { questionnaireSelections[it.questionKey] }
}
