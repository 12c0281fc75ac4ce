/*
 * Sends edited text for one message of the current session to the repository. On success it emits
 * a ChatMessageDaoTask holding the id and the new content; on failure it logs the error and sends
 * an error effect.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.data.db.dao.ChatMessageDaoTask

/**
 * 编辑消息
 * 成功后更新本地 StateFlow 中的消息内容
 */
class EditMessage1 internal constructor(
  private val viewModel: BaseChatViewModel,
  private val messageId: Long,
  private val content: String,
) {
  suspend operator fun invoke() {
    when (
      val result =
        viewModel.messageRepository.editMessage(viewModel.sessionId, messageId, content)
    ) {
      is XinYuResult.Success -> {
        viewModel.logger.info("editMessage success msgId=$messageId", false)
        // The emitted update carries the content that was passed in, not data taken from the
        // result.
        viewModel.emitUpdate(
          ChatMessageDaoTask(messageId, content, 7)
        )
      }

      is XinYuResult.Failure -> {
        viewModel.logger.error("editMessage failed: ${result.message}", false)
        viewModel.sendEffect(ErrorEffect(result.message))
      }
    }
  }
}
