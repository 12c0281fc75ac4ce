/*
 * Implements two state functions picked by mode. Mode 0 folds one incoming ChatMessageUi into a
 * ChatState and returns the new state; any other mode forwards a participant's characterId to a
 * holder's long-click callback and returns Unit. The untyped primary and secondary must match the
 * mode, because invoke casts them and a mismatch throws ClassCastException. In mode 0, an AI
 * message may first have its sendTime pushed after the user message it answers. It is then matched
 * against the existing list: a new message is appended, and a match is merged field by field with
 * the old entry. Both paths sort with MessageComparator and pass through filterEmptyAiMessages.
 */
package com.calnonia.yuliyuli.ui.chat

import android.view.View
import com.calnonia.yuliyuli.data.message.model.ChatSessionDetailRsp
import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamMemoryCard
import com.calnonia.yuliyuli.ui.chat.MessageContentUtils.buildMediaPayloadJson
import com.calnonia.yuliyuli.ui.chat.MessageContentUtils.getMessageKey
import com.google.firebase.ParcelFutureUtils.Companion.filterEmptyAiMessages
import app.ui.chat.ChatSelection
import com.calnonia.yuliyuli.data.message.repository.MsgLocalStatus

// The payload helpers of MessageContentUtils in the receiver form this reducer calls them.
private fun ChatMessageUi.isSameMessage(other: ChatMessageUi): Boolean = MessageContentUtils.isSameMessage(other, this)
private fun ChatMessageUi.messageKey(): String? = getMessageKey(this)
private fun String.parseMediaPayload(): ChatImageContent? = MessageContentUtils.parseMediaPayload(this)

/** Local statuses of a reply still being produced: thinking/pending (0) or streaming (3). */
private object AppMessageDisplayState {
    fun hasSendingStatus(localStatus: Int): Boolean = localStatus == MsgLocalStatus.PENDING || localStatus == MsgLocalStatus.STREAMING
}

internal class MessageStateUpdater(
    private val mode: Int,
    private val primary: Any,
    private val secondary: Any?
) : (Any) -> Any {

    /**
     * In mode 0, value is the current state; in other modes it is ignored.
     */
    override fun invoke(value: Any): Any = when (mode) {
        0 -> invokeAddMessage(primary as BaseChatViewModel, secondary as ChatMessageUi, value as ChatState)
        else -> {
            val primary = primary as ParticipantHolder
            val secondary = secondary as StarDreamMemoryCard.Participant
            val onItemLongClick = primary.onItemLongClick
            // The callback is optional. With none set, the call does nothing and still returns
            // Unit.
            if (onItemLongClick != null) {
                onItemLongClick(secondary.characterId)
            }
            Unit
        }
    }

    /**
     * Builds a new list on every path through +, mapNotNull or toMutableList, and returns a copy
     * of the state, so currentState itself is left unchanged.
     */
    private fun invokeAddMessage(
        viewModel: BaseChatViewModel,
        message: ChatMessageUi,
        currentState: ChatState
    ): ChatState {
        val currentMessages = currentState.messages
        var incomingMessage = message
        // AI messages with localStatus 2 keep their own sendTime; any other AI message may be
        // moved later.
        if (incomingMessage.type == MessageType.AI &&
            incomingMessage.localStatus != 2
        ) {
            // Keep the AI reply ordered right after the user message it belongs to
            val numberedMessage = incomingMessage
            // A relationId of zero or less counts as absent, so no quote target is searched for.
            val incomingRelationId = numberedMessage.relationId?.takeIf { it > 0 }
            val quoteTarget = incomingRelationId?.let { relationId ->
                currentMessages.firstOrNull {
                    it.type == MessageType.USER && it.msgId == relationId
                }
            }
            // This is the fallback anchor: the first user message still at status 0. It is used
            // only when the reply has blank content and a pending or streaming status.
            val numberedCurrentUser = currentMessages.firstOrNull {
                it.type == MessageType.USER && it.localStatus == 0
            }
            val shouldAttachSendTime =
                numberedMessage.content.isNullOrBlank() &&
                        AppMessageDisplayState.hasSendingStatus(numberedMessage.localStatus)
            // The anchor's time plus one lets the reply sort after that anchor. Long.MAX_VALUE is
            // kept as is, because adding one would overflow to a negative value.
            val clampedTimestamp = when {
                quoteTarget != null -> quoteTarget.sendTime
                numberedCurrentUser != null && shouldAttachSendTime -> numberedCurrentUser.sendTime
                else -> null
            }?.let { timestamp ->
                if (timestamp != Long.MAX_VALUE) timestamp + 1L else Long.MAX_VALUE
            }
            // The time only ever moves later. For example, an anchor at 1000 gives a floor of
            // 1001: a reply at 900 becomes 1001, while a reply at 1200 stays 1200.
            if (clampedTimestamp != null && numberedMessage.sendTime < clampedTimestamp) {
                incomingMessage = numberedMessage.copy(sendTime = clampedTimestamp)
            }
        }

        val incomingStatus = incomingMessage.localStatus
        val incomingSubtype = incomingMessage.msgSubtype
        val incomingLocalId = incomingMessage.localMsgId
        val incomingType = incomingMessage.type

        // A match is found by isSameMessage, or by pairing a keyed user message with localMsgId 0
        // with an unkeyed user entry at status 0 from the same user and subtype. In the second
        // case, the keyed copy replaces that entry instead of being appended beside it.
        val duplicateIndex = currentMessages.indexOfFirst { existingMessage ->
            existingMessage.isSameMessage(incomingMessage) || (
                    incomingType == MessageType.USER &&
                            incomingMessage.messageKey() != null &&
                            incomingLocalId == 0L &&
                            existingMessage.type == MessageType.USER &&
                            existingMessage.messageKey() == null &&
                            existingMessage.localStatus == 0 &&
                            existingMessage.userId == incomingMessage.userId &&
                            existingMessage.msgSubtype == incomingSubtype
                    )
        }

        return if (duplicateIndex < 0) {
            if (incomingType == MessageType.AI) {
                val completionPlaceholder = incomingMessage.messageKey() != null &&
                        incomingStatus != 2
                val isInspirationMessage = incomingStatus == 0
                // Every existing AI message at status 2 is dropped. AI messages at status 0 are
                // also dropped when the incoming AI message has a key and is not status 2, or is
                // itself status 0. For example, an unkeyed incoming message at status 0 removes
                // older status 0 and status 2 AI entries before it is appended.
                val nextMessages = currentMessages.mapNotNull { existingMessage ->
                    if (existingMessage.type == MessageType.AI &&
                        (
                                existingMessage.localStatus == 2 ||
                                        existingMessage.localStatus == 0 &&
                                        (completionPlaceholder || isInspirationMessage)
                                )
                    ) {
                        null
                    } else {
                        existingMessage
                    }
                } + incomingMessage
                // Both add paths clear showEmptyState; the merge path leaves it untouched.
                currentState.copy(
                    messages = filterEmptyAiMessages(currentState, nextMessages.sortedWith(MessageComparator())),
                    showEmptyState = false
                )
            } else {
                // Non-AI additions are appended without removing anything.
                val nextMessages = currentMessages + incomingMessage
                currentState.copy(
                    messages = filterEmptyAiMessages(currentState, nextMessages.sortedWith(MessageComparator())),
                    showEmptyState = false
                )
            }
        } else {
            val existingMessage = currentMessages[duplicateIndex]
            var displayMessage = incomingMessage
            // Image handling applies only when the existing entry is an image with fallback text
            // and the incoming message is from the user. The two are tied by an equal positive
            // localMsgId or an equal non-null key.
            if (existingMessage.isImage &&
                incomingType == MessageType.USER &&
                !existingMessage.fallbackText.isNullOrBlank()
            ) {
                val sameLocalId = incomingLocalId > 0 && incomingLocalId == existingMessage.localMsgId
                val sameMessageKey = incomingMessage.messageKey() != null &&
                        incomingMessage.messageKey() == existingMessage.messageKey()
                // Only the localUri of the existing payload is used. A payload that doesn't parse
                // yields an empty uri, which skips the first branch.
                val existingPayload = existingMessage.content.parseMediaPayload()
                val existingLocalUri = existingPayload?.localUri.orEmpty()
                // When the incoming message is also an image, its payload is rebuilt with its own
                // remote fields plus the existing localUri. If the incoming payload doesn't parse,
                // its content is kept as received.
                if (displayMessage.isImage &&
                    existingLocalUri.isNotBlank() &&
                    (sameLocalId || sameMessageKey)
                ) {
                    var updatedPayload = displayMessage.content
                    if (existingLocalUri.isNotBlank()) {
                        val incomingPayload = updatedPayload.parseMediaPayload()
                        if (incomingPayload != null) {
                            updatedPayload = buildMediaPayloadJson(
                                incomingPayload.objectKey,
                                incomingPayload.originalUrl,
                                incomingPayload.thumbnailUrl,
                                existingLocalUri
                            )
                        }
                    }
                    displayMessage = displayMessage.copy(
                        content = updatedPayload
                    )
                } else {
                    val sameContent = displayMessage.content == existingMessage.titleText
                    val incomingIsNotImageSubtype = incomingSubtype != 6
                    val incomingIsTextOnly = displayMessage.isImage &&
                            displayMessage.fallbackText.isNullOrBlank()
                    // Otherwise, the existing image content is kept and the subtype reset to 0
                    // when all of these hold: the incoming content equals the existing titleText,
                    // and the incoming message is either not subtype 6 or an image without
                    // fallback text.
                    if ((sameLocalId || sameMessageKey) &&
                        sameContent &&
                        (incomingIsNotImageSubtype || incomingIsTextOnly)
                    ) {
                        viewModel.logger.info(
                            "preserve image preview for ack msgId=${displayMessage.msgId}, localMsgId=$incomingLocalId, incomingSubtype=$incomingSubtype",
                            false
                        )
                        displayMessage = displayMessage.copy(
                            content = existingMessage.content,
                            msgSubtype = 0
                        )
                    }
                }
            }
            val resolvedAvatarUrl = displayMessage.avatarUrl
            val resolvedLocalMsgId = displayMessage.localMsgId
            // A user message keeps the time of an existing status 0 entry with a positive
            // localMsgId when its own localMsgId is 0 or the same id. For example, an existing
            // entry with id 5 at 1000 and an incoming one with id 0 at 1300 stay at 1000.
            val resolvedSendTime = if (
                displayMessage.type == MessageType.USER &&
                existingMessage.type == MessageType.USER &&
                existingMessage.localStatus == 0 &&
                existingMessage.localMsgId > 0 &&
                (resolvedLocalMsgId == 0L || resolvedLocalMsgId == existingMessage.localMsgId)
            ) {
                existingMessage.sendTime
            } else {
                displayMessage.sendTime
            }
            // An incoming localMsgId of zero or less keeps the existing id.
            var localMsgId = existingMessage.localMsgId
            if (resolvedLocalMsgId > 0L) {
                localMsgId = resolvedLocalMsgId
            }
            // Each nullable field falls back to the existing value when the incoming one is null.
            // For the other fields, an empty avatarUrl, a negative aiBatchIndex and an
            // aiBatchTotal of zero or less count as absent.
            var resolvedQuoteSnapshot = displayMessage.quoteSnapshot ?: existingMessage.quoteSnapshot
            var resolvedQuoteSender = displayMessage.quoteSender ?: existingMessage.quoteSender
            var resolvedQuoteMsgId = displayMessage.quoteMsgId ?: existingMessage.quoteMsgId
            val resolvedQuoteMsgType = displayMessage.quoteMsgType ?: existingMessage.quoteMsgType
            val resolvedQuoteMsgSubtype =
                displayMessage.quoteMsgSubtype ?: existingMessage.quoteMsgSubtype
            val resolvedDynamicId = displayMessage.dynamicId ?: existingMessage.dynamicId
            val resolvedAvatarFinal =
                if (resolvedAvatarUrl.isEmpty() && existingMessage.avatarUrl.isNotEmpty()) {
                    existingMessage.avatarUrl
                } else {
                    resolvedAvatarUrl
                }
            val resolvedStrMsgId = displayMessage.strMsgId ?: existingMessage.strMsgId
            val resolvedAiBatchId = displayMessage.aiBatchId ?: existingMessage.aiBatchId
            val resolvedAiBatchIndex = if (displayMessage.aiBatchIndex >= 0) {
                displayMessage.aiBatchIndex
            } else {
                existingMessage.aiBatchIndex
            }
            val resolvedAiBatchTotal = if (displayMessage.aiBatchTotal > 0) {
                displayMessage.aiBatchTotal
            } else {
                existingMessage.aiBatchTotal
            }
            val resolvedTotalMsgCount = displayMessage.totalMsgCount ?: existingMessage.totalMsgCount
            val resolvedReplyCharacterIds =
                displayMessage.replyCharacterIds ?: existingMessage.replyCharacterIds
            // Voice playback state and progress always come from the existing entry, so an update
            // doesn't reset playback already under way.
            val mergedMessage = displayMessage.copy(
                localMsgId = localMsgId,
                sendTime = resolvedSendTime,
                quoteMsgId = resolvedQuoteMsgId,
                quoteMsgType = resolvedQuoteMsgType,
                quoteMsgSubtype = resolvedQuoteMsgSubtype,
                quoteSnapshot = resolvedQuoteSnapshot,
                quoteSender = resolvedQuoteSender,
                dynamicId = resolvedDynamicId,
                avatarUrl = resolvedAvatarFinal,
                strMsgId = resolvedStrMsgId,
                aiBatchId = resolvedAiBatchId,
                aiBatchIndex = resolvedAiBatchIndex,
                aiBatchTotal = resolvedAiBatchTotal,
                totalMsgCount = resolvedTotalMsgCount,
                replyCharacterIds = resolvedReplyCharacterIds,
                voicePlaybackState = existingMessage.voicePlaybackState,
                voicePlaybackProgress = existingMessage.voicePlaybackProgress
            )
            // The merged entry replaces the match at its index before sorting, so the list keeps
            // its size until filtering.
            val updatedMessages = currentMessages.toMutableList().apply {
                set(duplicateIndex, mergedMessage)
            }
                .sortedWith(MessageComparator())
            currentState.copy(messages = filterEmptyAiMessages(currentState, updatedMessages))
        }
    }

}
