/*
 * Holds the immutable state of the group edit screen: the edit flag, session id, name, topic,
 * invited users and submit progress.
 */
package com.calnonia.yuliyuli.ui.session.group

import mvi.ViewState

data class GroupEditState(
    val isEditMode: Boolean = false, // 是否编辑
    val sessionId: String = "", // 会话id
    val groupName: String = "", // 群聊名称
    val groupTopic: String = "", // 群聊主题
    val invitedUsers: List<InviteUserItem> = emptyList(), // 受邀用户
    val isSubmitting: Boolean = false, // 是否提交
) : ViewState
