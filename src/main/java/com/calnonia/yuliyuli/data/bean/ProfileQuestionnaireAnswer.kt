package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * Profile 问卷答案项。
 */
@Serializable
data class ProfileQuestionnaireAnswer(
  val questionKey: String,
  val optionCode: String? = null
)
