/*
 * Serializable questionnaire question with its options; no field has a default, so decoding needs
 * every field present.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class ProfileQuestionnaire(
    val questionId: Long,
    val questionKey: String,
    val title: String,
    val sortOrder: Int,
    val options: List<ProfileQuestionnaireOption>,
)
