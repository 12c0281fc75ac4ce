package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * Profile 问卷答案 envelope。
 */
@Serializable
data class ProfileQuestionnaireAnswerItems(
  val answerItems: List<ProfileQuestionnaireAnswer> = emptyList()
)
