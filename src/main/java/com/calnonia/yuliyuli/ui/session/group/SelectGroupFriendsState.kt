package com.calnonia.yuliyuli.ui.session.group

import mvi.ViewState

/**
 * 请选择选择群聊好友状态。
 *
 * @property maxSelection 最大选择数量。
 * @property friends 好友。
 * @property selectedIds 已选。Id。
 * @property indexLetters 索引。字母。
 */
data class SelectGroupFriendsState(
    val maxSelection: Int = 2,
    val friends: List<SelectGroupFriendItem>,
    val selectedIds: Set<String>,
    val indexLetters: List<String>,
) : ViewState
