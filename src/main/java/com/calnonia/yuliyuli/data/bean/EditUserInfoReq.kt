/*
 * Holds the profile fields for a user-info edit request, with the birth date split into year,
 * month and day. Every field is nullable and defaults to null, so any subset can be filled.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EditUserInfoReq(
    val nickname: String? = null,
    val avatar: String? = null,
    val gender: Int? = null,
    val birthYear: Int? = null,
    val birthMonth: Int? = null,
    val birthDay: Int? = null,
    val mbti: String? = null,
    val worldIdentity: String? = null
)
