/*
 * Pushes each non-null avatar from user state into chat state and drops null emissions.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.flow.filterNotNull

/**
 * DESCRIBE: 观察自己的头像变化
 */
internal suspend fun BaseChatViewModel.observeCurrentUserAvatar() {

    userState.avatarFlow.filterNotNull().collect { newAvatar ->
        dispatch(ChatStateReducer.SetAvatarUrl(newAvatar))
    }
}
