/*
 * Serializable record of profile fields: the birth date is three separate required Ints with no
 * range check here, and worldIdentity falls back to a fixed default when omitted.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

@Serializable
data class ProfileSetReq(
    val nickname: String,
    val avatar: String? = null,
    val gender: Int? = null,
    val birthYear: Int,
    val birthMonth: Int,
    val birthDay: Int,
    val mbti: String,
    val worldIdentity: String = "旅人"
)
