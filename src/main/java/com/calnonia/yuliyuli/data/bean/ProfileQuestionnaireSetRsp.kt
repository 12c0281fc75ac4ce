/*
 * Kotlinx-serializable response holding a granted integer and an optional recommended character.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class ProfileQuestionnaireSetRsp(
    val conchGranted: Int,
    val recommendCharacter: ProfileRecommendCharacter? = null,
)
