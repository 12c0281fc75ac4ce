package com.calnonia.yuliyuli.ui.session.group

/**
 * 移除邀请好友。
 *
 * @property user 用户。
 * @constructor 创建 移除邀请好友 的新实例。
 */
data class RemoveInviteFriend(val user: InviteUserItem) : GroupIntent()
