package com.calnonia.yuliyuli.data.bean

import kotlinx.serialization.Serializable

/**
 * 「我的」页用户信息。
 */
@Serializable
data class MinePageUser(
    val userId: Long = 0L,
    val uid: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    /** 使用 [FlexibleBooleanSerializer] 编解码 */
    @Serializable(FlexibleBooleanSerializer::class) val defaultAvatar: Boolean = false,
    val gender: Int? = 0,
    val birthYear: Int? = null,
    val mbti: String? = null,
)
