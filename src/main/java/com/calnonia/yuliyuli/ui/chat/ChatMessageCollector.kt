/*
 * Routes each flow value by kind. Kind 0 turns an upload Result into pending-attachment state or a
 * failure effect on a ChatViewModel owner. Any other kind turns a message list into a scroll
 * decision, per-message flags and an adapter list with date separators for a BaseChatActivity
 * owner. The extra argument carries state between emissions: either the image URI the result must
 * still match, or an ObjectRef holding the last submitted list, which each emission reads and then
 * replaces. The casts are unchecked, so owner, extra and kind must agree.
 */
package com.calnonia.yuliyuli.ui.chat

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.core.repository.ApiResponse
import app.helper.AppUtils
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import serializers.ShortChatImageUploadData
import state.DisplayState
import com.calnonia.yuliyuli.ui.chat.MessageContentUtils as MessageUrlUtils

/**
 * kind 0: 收集聊天图片上传结果（owner 为 ChatViewModel，extra 为待上传图片 URI）；
 * 其他: 收集消息列表并提交给适配器（owner 为 BaseChatActivity，extra 为上次提交的消息快照）。
 */
class ChatMessageCollector(
    val owner: Any,
    val extra: Serializable,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> emitImageUpload(value as Result<ApiResponse<ShortChatImageUploadData>>)
            else -> emitMessages(value as List<ChatMessageUi>)
        }
    }

    private fun emitMessages(messages: List<ChatMessageUi>) {
        val activity = owner as BaseChatActivity
        val snapshotRef = extra as Ref.ObjectRef<List<ChatMessageUi>>
        val previousSnapshot = snapshotRef.element
        // 判断是否为删除操作（消息数量减少，且新消息列表是旧列表的子集）
        val isDeleteOperation = if (previousSnapshot.isNotEmpty() && messages.size < previousSnapshot.size) {
            // 检查新列表中的每条消息是否都在旧列表中存在（用于检测删除操作）
            val previousKeys = previousSnapshot.map { BaseChatActivity.buildMessageKey(it) }.toHashSet()
            // Example: previous [A, B, C] and new [A, C] gives true. An empty new list after a
            // non-empty one also gives true, because all() holds when there are no elements.
            messages.all { msg ->
                previousKeys.contains(BaseChatActivity.buildMessageKey(msg))
            }
        } else false
        // 检测是否加载了更多历史消息（顶端预加载）
        val newFirst = messages.firstOrNull()
        val oldFirst = previousSnapshot.firstOrNull()
        // This is true only when the new head is a USER message that differs from the old head. An
        // empty old or new list gives false.
        val didLoadOlder = newFirst != null &&
                            newFirst.type == MessageType.USER &&
                            oldFirst != null &&
                            !MessageUrlUtils.isSameMessage(newFirst, oldFirst)

        // --- Scroll decision ---
        val sc = activity.scrollController
        // A star-dream reply that arrives or grows (its stream lands in the messages) releases the scroll lock
        // the inspiration panel set.
        val replyKey = { list: List<ChatMessageUi> -> list.firstOrNull { it.type == MessageType.AI }?.let { it.msgId to it.content } }
        // replyKey pairs the first AI message's id with its content, so both a new reply and a
        // longer streamed text count as a change.
        if (activity.chatAdapter.chatMode == ChatMode.STAR_DREAM && replyKey(messages) != replyKey(previousSnapshot)) sc.setLocked(false)
        // itemCount also counts DateItems, so it is zero only when nothing has been submitted yet
        // or the last submitted list was empty.
        val wasEmpty = activity.chatAdapter.itemCount == 0
        val nowEmpty = messages.isEmpty()

        // Cases are checked from the top and the first match wins. A first load therefore scrolls
        // instantly even while the user is dragging, and a delete gives NONE before pendingBottom
        // is consulted.
        val scrollAction = when {
            // First load
            wasEmpty && !nowEmpty -> ScrollToBottomHelper.ScrollAction.INSTANT
            // Load older: preserve viewport
            didLoadOlder -> ScrollToBottomHelper.ScrollAction.INSTANT
            // Delete operation: preserve viewport, don't jump to bottom
            isDeleteOperation -> ScrollToBottomHelper.ScrollAction.NONE
            // User in control: don't change scroll
            sc.isScrolling -> ScrollToBottomHelper.ScrollAction.NONE
            // Scroll pending: smooth settle
            sc.pendingBottom -> ScrollToBottomHelper.ScrollAction.SMOOTH
            sc.isAtTop() -> ScrollToBottomHelper.ScrollAction.INSTANT
            // Default: don't change scroll
            else -> ScrollToBottomHelper.ScrollAction.NONE
        }

        // Update the pending-scroll flags from the status of the latest AI message
        messages.firstOrNull { it.type == MessageType.AI }?.let { aiMsg ->
            val status = aiMsg.localStatus
            // Status 0 or 3 is treated as terminal. The flags set here only affect later
            // emissions, because scrollAction has already been chosen.
            val isTerminal = status == 0 || status == 3
            val scrollController = activity.scrollController
            // While a bottom scroll is pending, a terminal reply arms forceScroll. A later
            // non-terminal reply that arrives while it is armed clears both flags.
            if (scrollController.pendingBottom) {
                if (isTerminal) {
                    scrollController.forceScroll = true
                } else if (scrollController.forceScroll) {
                    scrollController.pendingBottom = false
                    scrollController.forceScroll = false
                }
            }
        }

        val chatAdapter = activity.chatAdapter
        val mainThreadAction = ChatMainThreadAction(scrollAction, activity)
        chatAdapter.logger.info("submitMessages count=${messages.size}", false)

        val latestAiMessage = messages.firstOrNull { it.type == MessageType.AI }
        val latestUserMessage = messages.firstOrNull { it.type == MessageType.USER }
        // Polling starts only for the latest AI message with a positive audioStreamId whose
        // localStatus DisplayState does not report as displayed.
        val aiServerId = latestAiMessage?.audioStreamId
        val shouldPollAiWorkflow = latestAiMessage != null &&
            aiServerId != null &&
            aiServerId > 0 &&
            !DisplayState.isDisplayed(latestAiMessage.localStatus)
        val messagesForAdapter = buildList {
            messages.forEach { message ->
                val adjustedMessage = when {
                    // This is an identity check, so only that exact object gets the computed poll
                    // flag. Messages not matched by the next case have both flags cleared.
                    message === latestAiMessage -> {
                        message.copy(startWorkflowPoll = shouldPollAiWorkflow, needRebindStatus = false)
                    }

                    // In STAR_DREAM, USER messages with localStatus 1 keep their flags. Only the
                    // one that is also the first USER in the whole list gets needRebindStatus, so
                    // if that message has another status, none is rebound.
                    chatAdapter.chatMode == ChatMode.STAR_DREAM &&
                    message.type == MessageType.USER &&
                    message.localStatus == 1 -> {
                        // 首条 USER 消息重新绑定状态，其余保持不变
                        if (message === messages.firstOrNull { it.type == MessageType.USER }) {
                            message.copy(needRebindStatus = true)
                        } else {
                            message
                        }
                    }

                    else -> message.copy(startWorkflowPoll = false, needRebindStatus = false)
                }
                // The latest reply may be regenerated, the user's latest message edited.
                add(adjustedMessage.copy(showRetryButton = message === latestAiMessage, showEditButton = message === latestUserMessage))
            }
        }
        chatAdapter.submitList(buildList {
            messagesForAdapter.forEachIndexed { index, message ->
                add(MessageItem(message))
                // A separator follows a message when the next one has a different dateKey. The
                // last message has a null next key, so it gets a separator whenever its own key is
                // non-null.
                val nowKey = ChatMessageAdapter.dateKey(message.sendTime)
                val nextKey = messagesForAdapter.getOrNull(index + 1)?.sendTime?.let { ChatMessageAdapter.dateKey(it) }
                if (nowKey != nextKey) add(DateItem(ChatMessageAdapter.dateLabel(message.sendTime), message.sendTime))
                else {
                    // 同一天内间隔超过5分钟也需要插入时间戳
                    val nextMsg = messagesForAdapter.getOrNull(index + 1)
                    // Example: 10:06 followed by 10:00 on the same day differ by 360000 ms, which
                    // is above 300000, so a separator is inserted between them.
                    if (nextMsg != null && message.sendTime - nextMsg.sendTime > 5 * 60 * 1000) {
                        add(DateItem(ChatMessageAdapter.dateLabel(message.sendTime), message.sendTime))
                    }
                }
            }
        }, mainThreadAction)
        // The raw list, not the adjusted copies, becomes the snapshot. It must be stored last so
        // that the comparisons above still read the previous one.
        snapshotRef.element = messages
    }

    private fun emitImageUpload(response: Result<ApiResponse<ShortChatImageUploadData>>) {
        val viewModel = owner as ChatViewModel
        // A result for an image that is no longer the pending one is dropped, so a late upload
        // cannot overwrite a newer pick.
        if (viewModel.uiState.value.pendingImageUri != extra as String) return
        val resultFromResponse = response.getOrNull()
        val uploadData = resultFromResponse?.data
        // objectKey is kept only for a successful, non-blank response, and mediaUrl prefers
        // originalUrl over thumbnailUrl.
        val objectKey = uploadData?.objectKey?.takeIf { resultFromResponse?.isSuccess() == true && it.isNotBlank() }
        val originalUrl = uploadData?.originalUrl?.takeIf { it.isNotBlank() }
        val thumbnailUrl = uploadData?.thumbnailUrl?.takeIf { it.isNotBlank() }
        val mediaUrl = originalUrl ?: thumbnailUrl
        if (objectKey.isNullOrBlank() || mediaUrl.isNullOrBlank()) {
            // The failure text comes from the server message first, then from a fixed text for
            // code 2001 or 2002, or else a generic one. For a failed Result it is the exception
            // message, or else the generic text.
            val failureText = if (resultFromResponse != null) {
                resultFromResponse.message?.takeIf { it.isNotBlank() }
                    ?: when (resultFromResponse.code) {
                        2001 -> "图片包含敏感内容"
                        2002 -> "图片审核超时，请重试"
                        else -> "图片上传失败，请重新选择"
                    }
            } else {
                response.exceptionOrNull()?.message?.takeIf { it.isNotBlank() }
                    ?: "图片上传失败，请重新选择"
            }
            // kind 2 stores the failure text and clears imageUploading.
            viewModel.updateState(ChatStateUpdater3(failureText, 2))
            viewModel.emitEffect(ErrorEffect(failureText))
            return
        }

        // The upload result becomes the pending attachment that SendMessageWithImage sends.
        viewModel.updateState { copy(pendingImageUrl = mediaUrl, pendingImageThumbnailUrl = thumbnailUrl, pendingImageObjectKey = objectKey, imageUploading = false, pendingImageUploadErrorMessage = null) }
        // A throwaway user message built from the media payload supplies the preview and subtitle
        // URLs to warm.
        val cachePreviewMessage = AppUtils.createUserMessage(
            0L,
            MessageUrlUtils.buildMediaPayloadJson(
                "",
                originalUrl ?: mediaUrl,
                thumbnailUrl ?: mediaUrl,
                ""
            )
        )
        // Blank and duplicate URLs are dropped. Each remaining URL is prewarmed in its own
        // viewModelScope coroutine, so this method returns without waiting for them.
        listOf(
            cachePreviewMessage.preview,
            MessageUrlUtils.resizeImageUrl(480, cachePreviewMessage.subtitle)
        )
            .filter { it.isNotBlank() }
            .distinct()
            .forEach { imageUrl ->
                viewModel.viewModelScope.launch { viewModel.prewarmShortChatImage(imageUrl) }
            }
        viewModel.logger.info(
            "chatImageUpload cache upload succeeded, objectKeyLength=${objectKey.length}, imageUrlLength=${mediaUrl.length}",
            false,
        )
    }
}
