/*
 * Carries a profile identity card response: display labels and button text, the user's nickname,
 * avatar, gender, birthday and mbti, plus entry identity fields.
 */
package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode a payload that omits any key;
 * a missing needShow reads as false, and every other missing field reads as null.
 */
@Serializable
data class ProfileIdentityCardRsp(
    val needShow: Boolean = false,
    val promptTitle: String? = null,
    val cardTitle: String? = null,
    val badgeText: String? = null,
    val genderLabel: String? = null,
    val birthdayLabel: String? = null,
    val mbtiLabel: String? = null,
    val currentIdentityLabel: String? = null,
    val claimButton: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val gender: Int? = null,
    val genderText: String? = null,
    val birthMonth: Int? = null,
    val birthDay: Int? = null,
    val birthdayDisplay: String? = null,
    val mbti: String? = null,
    val entryIdentity: String? = null,
    val entryIdentityName: String? = null,
    val entryIdentitySubtitle: String? = null
)
