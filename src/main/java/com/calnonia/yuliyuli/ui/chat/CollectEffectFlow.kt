/*
 * Passes every effect emitted by the view model to handleChatEffect.
 */
package com.calnonia.yuliyuli.ui.chat

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BaseChatActivity.collectEffectFlow() {
    viewModel.effect.collectLatest { effect ->
        handleChatEffect(effect)
    }
}
