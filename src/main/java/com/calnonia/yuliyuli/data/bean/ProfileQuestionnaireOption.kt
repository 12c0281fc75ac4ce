package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * Profile 问卷单个选项。
 */
@Serializable
data class ProfileQuestionnaireOption(
  val optionId: Long,
  val optionCode: String,
  val label: String,
  val sortOrder: Int
)
