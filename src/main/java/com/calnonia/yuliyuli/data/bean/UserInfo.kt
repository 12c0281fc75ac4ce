/*
 * Describes a user's profile, session token and account data decoded from JSON; every field has a
 * default, so keys missing from the input are allowed.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Decoding fills userId through FlexibleLongSerializer, and worldIdentity also accepts the keys
 * identity, lifeIdentity or entranceIdentity.
 */
@Keep
@Serializable
data class UserInfo(
    @Serializable(with = FlexibleLongSerializer::class)
    val userId: Long = 0,
    val nickname: String? = null,
    val avatar: String? = null,
    val token: String? = null,
    val gender: Int? = null,
    val birthYear: Int? = null,
    val birthMonth: Int? = null,
    val birthDay: Int? = null,
    val mbti: String? = null,
    @JsonNames("identity", "lifeIdentity", "entranceIdentity")
    val worldIdentity: String? = null,
    val balance: String? = null,
    val bannerInfoVoList: List<UserBannerInfo>? = null,
    val inviteResultMsg: String? = null,
    val taskLinkUrl: String? = null
)
