/*
 * Returns a new ProfileGuideState with one guide action applied. The index decides which action
 * type the action is cast to and which fields it copies in.
 */
package com.calnonia.yuliyuli.ui.profile.guide

/**
 * 引导页状态转换函数。
 * 中文说明：按 [index] 把对应操作的输入写入页面状态。
 */
class ProfileGuideActionReducer(
    val action: GuideAction,
    val index: Int,
) : (ProfileGuideState) -> ProfileGuideState {
    override fun invoke(state: ProfileGuideState): ProfileGuideState {
        // The index must match the action's runtime type, or the cast throws ClassCastException.
        // Any index outside 0..3 takes the MBTI branch.
        return when (index) {
            0 -> {
                val selected = action as QuestionnaireOptionSelected
                // Adding the pair replaces any earlier answer for the same question key, so each
                // question keeps one selection.
                state.copy(
                    questionnaireSelections = state.questionnaireSelections +
                        (selected.questionKey to selected.optionCode)
                )
            }
            1 -> state.copy(nickname = (action as NicknameChanged).value)
            2 -> state.copy(gender = (action as GenderSelected).gender)
            3 -> {
                val birthday = action as BirthdayChanged
                state.copy(
                    birthYear = birthday.year,
                    birthMonth = birthday.month,
                    birthDay = birthday.day
                )
            }
            else -> {
                // The value is cut to four upper-case characters at most, so "enfpx" becomes
                // "ENFP".
                val value = (action as MbtiChanged).value.uppercase().take(4)
                val result = state.copy(mbti = value)
                result
            }
        }
    }
}
