package com.calnonia.yuliyuli.ui.session.group

/**
 * 请选择选择群聊好友项。
 *
 * @property id 标识。
 * @property avatarUrl 头像地址。
 * @property name 名称。
 * @property indexLetter 索引。字母。
 * @property status 状态。
 * @property isInGroupChat 是否In群聊。
 * @property isInStarDream 是否In星梦。
 * @property isDisabled 是否Disable。
 * @constructor 创建 请选择选择群聊好友项 的新实例。
 */
data class SelectGroupFriendItem(
    val id: String,
    val avatarUrl: String,
    val name: String,
    val indexLetter: String,
    val status: Int,
    val isInGroupChat: Boolean,
    val isInStarDream: Boolean,
    val isDisabled: Boolean,
)
