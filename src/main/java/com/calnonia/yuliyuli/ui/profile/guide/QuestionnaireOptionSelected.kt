/*
 * Guide action carrying the option code chosen for one questionnaire question.
 */
package com.calnonia.yuliyuli.ui.profile.guide

data class QuestionnaireOptionSelected(
    val questionKey: String,
    val optionCode: String,
) : GuideAction()
