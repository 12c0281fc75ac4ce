package com.calnonia.yuliyuli.ui.session.group

/**
 * 邀请用户项。
 *
 * @property id 标识。
 * @property avatarUrl 头像地址。
 * @property name 名称。
 * @constructor 创建 邀请用户项 的新实例。
 */
data class InviteUserItem(
    val id: String,
    val avatarUrl: String,
    val name: String,
)
