/*
 * Resolves avatar URLs for the given messages in one batch, merges any hits into the view model's
 * avatar cache, then refreshes messages.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.data.user.repository.batchResolveAvatarUrls
import java.util.ArrayList

internal class BaseChatViewModelResolveAvatarsForMessages1(
    private val viewModel: BaseChatViewModel,
    private val messages: ArrayList<*>,
) {
    suspend fun invokeSuspend() {
        val userRepository = viewModel.userRepository
        val map = batchResolveAvatarUrls(userRepository, messages)
        if (map.isNotEmpty()) {
            viewModel.avatarCache.putAll(map)
        }
        // The refresh runs even when nothing was resolved.
        viewModel.refreshMessages()
    }
}
