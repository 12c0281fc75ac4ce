/*
 * Sends a like or unlike for one message of the current session. On success it emits a
 * MessageUpdater with the returned data; on failure it logs the error and sends an error effect.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.core.repository.XinYuResult

/**
 * 点赞消息
 *
 * 流程：
 * 1. 调用 Repository likeMessage
 * 2. 成功时发射 MessageUpdater 更新本消息状态
 * 3. 失败时发射错误事件，不更新本地状态
 *
 * @param messageId 消息 ID
 * @param like 点赞状态
 */
class LikeMessage1 internal constructor(
  private val viewModel: BaseChatViewModel,
  private val messageId: Long,
  private val like: Boolean,
) {
  suspend operator fun invoke() {
    when (
      val result =
        viewModel.messageRepository.likeMessage(viewModel.sessionId, messageId, like)
    ) {
      is XinYuResult.Success -> {
        // The like path passes 1 as the last MessageUpdater argument, while the dislike path
        // passes 0 there.
        viewModel.logger.debug("likeMessage success msgId=$messageId", false)
        // 此处只更新本消息状态
        viewModel.emitUpdate(MessageUpdater(messageId, result.data, 1))
      }

      is XinYuResult.Failure -> {
        viewModel.logger.error("likeMessage failed: ${result.message}", false)
        viewModel.sendEffect(ErrorEffect(result.message))
      }
    }
  }
}
