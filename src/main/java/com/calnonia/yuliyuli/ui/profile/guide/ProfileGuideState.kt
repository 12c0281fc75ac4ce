package com.calnonia.yuliyuli.ui.profile.guide

import mvi.ViewState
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
    val worldIdentity: String? = null,
    val questionnaireDone: Boolean = false,
    val questionnaireRequesting: Boolean = false,
    val questionnaireExpectedCount: Int? = null,
    val questionnaire: List<String> = emptyList(),
    val questionnaireSelections: Map<String, String?> = emptyMap(),
    val isBlockingLoading: Boolean = false,
) : ViewState
