/*
 * Deletes one message of the view model's current session through the repository. On success it
 * removes the message from local state; on failure it logs the error and sends an error effect
 * carrying the failure message.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.core.repository.XinYuResult

/**
 * 删除消息
 * 成功后更新本地 StateFlow，从消息列表中移除
 */
class DeleteMessage1 internal constructor(
  private val viewModel: BaseChatViewModel,
  private val messageId: Long,
) {
  suspend operator fun invoke() {
    when (
      val result =
        viewModel.messageRepository.deleteMessage(messageId, viewModel.sessionId)
    ) {
      is XinYuResult.Success -> {
        viewModel.logger.info("deleteMessage success msgId=$messageId", false)
        viewModel.removeMessageFromState(messageId, null)
      }

      is XinYuResult.Failure -> {
        viewModel.logger.error("deleteMessage failed: ${result.message}", false)
        // On failure, local state is left untouched.
        viewModel.sendEffect(ErrorEffect(result.message))
      }
    }
  }
}
