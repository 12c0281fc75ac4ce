/*
 * Login response where user id and token are required and every other field defaults to null when
 * absent.
 */
package com.calnonia.yuliyuli.data.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FirebaseLoginRsp(
    val userId: Long,
    val token: String,
    val nickname: String? = null,
    val avatar: String? = null,
    val inviteResultMsg: String? = null,
    val saveId: Long? = null,
    val userOnboardStatus: Int? = null
) {
    /**
     * Only the id, nickname, avatar and token are carried over; the invite, save and onboarding
     * fields are dropped.
     */
    fun toUserInfo(): UserInfo {
        return UserInfo(
            userId   = userId,
            nickname = nickname,
            avatar   = avatar,
            token    = token
        )
    }
}
