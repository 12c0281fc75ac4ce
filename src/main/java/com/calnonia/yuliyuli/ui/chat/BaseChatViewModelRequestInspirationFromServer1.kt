/*
 * Asks the message repository for inspiration suggestions for the view model's current session and
 * folds the result into chat state: on success the returned list replaces the inspirations and
 * loading is cleared, and on failure the error code and message are logged before
 * ChatStateReducer(2) is applied.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.core.repository.XinYuResult

internal class BaseChatViewModelRequestInspirationFromServer1(
    private val viewModel: BaseChatViewModel,
) {
    suspend fun invokeSuspend() {
        val logger = viewModel.logger
        val messageRepository = viewModel.messageRepository
        val sessionId = viewModel.sessionId
        when (val result = messageRepository.requestInspiration(sessionId)) {
                is XinYuResult.Success -> {
                    // orEmpty turns a missing list into an empty one, so the log shows count=0 and
                    // the panel gets no items.
                    val messages = result.data.inspirations.orEmpty()
                    logger.info("灵感请求成功, count=${messages.size}", false)
                    viewModel.updateState { it.copy(inspirations = messages, inspirationLoading = false) }
                }
                is XinYuResult.Failure -> {
                    logger.error("灵感请求失败(${result.code}): ${result.message}", false)
                    // Earlier inspiration items and the expanded flag stay; the panel shows its error view (retry).
                    viewModel.updateState(ChatStateReducer(2))
                }
            }
    }
}
