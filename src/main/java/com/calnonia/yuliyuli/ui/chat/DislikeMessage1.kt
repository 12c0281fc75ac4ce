package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.core.repository.XinYuResult

/**
 * 踩消息
 *
 * 流程：
 * 1. 调用 Repository dislikeMessage
 * 2. 成功时发射 MessageUpdater 更新本消息状态
 * 3. 失败时发射错误事件，不更新本地状态
 *
 * @param messageId 消息 ID
 * @param dislike 点踩状态
 * @param reason 点踩原因
 */
class DislikeMessage1 internal constructor(
  private val viewModel: BaseChatViewModel,
  private val messageId: Long,
  private val dislike: Boolean,
  private val reason: String?,
) {
  suspend operator fun invoke() {
    when (
      val result =
        viewModel.messageRepository.dislikeMessage(viewModel.sessionId, messageId, dislike, reason)
    ) {
      is XinYuResult.Success -> {
        // The updater carries the server's returned data, not the local dislike flag, so the UI
        // shows what the server stored.
        viewModel.logger.debug("dislikeMessage success msgId=$messageId", false)
        // 此处只更新本消息状态
        viewModel.emitUpdate(MessageUpdater(messageId, result.data, 0))
      }

      is XinYuResult.Failure -> {
        viewModel.logger.error("dislikeMessage failed: ${result.message}", false)
        // On failure the local message state is untouched, so a retry starts from the previous
        // state.
        viewModel.sendEffect(ErrorEffect(result.message))
      }
    }
  }
}
