/*
 * Kotlinx-serializable response carrying one questionnaire definition's id, code, name and its
 * list of questions.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class ProfileQuestionnaireRsp(
    val definitionId: Long,
    val definitionCode: String,
    val definitionName: String,
    val questions: List<ProfileQuestionnaire>,
)
