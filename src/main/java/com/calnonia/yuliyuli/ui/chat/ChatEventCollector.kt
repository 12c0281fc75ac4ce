/*
 * Routes values from several flows into the chat view model, with the constructor type deciding
 * how each emitted value is cast and handled. Every branch reads and writes the shared viewModel.
 * The session-scoped branches compare the value's session id with viewModel.sessionId and drop
 * anything for another session. They then apply a reducer through updateState, send a one-shot
 * event or effect, or only log. Type 0 sends push messages through handlePushMessage, which
 * filters deletions, placeholders and invalid entries before applying the message to state.
 * Because type is fixed per instance, each flow needs its own collector.
 */
package com.calnonia.yuliyuli.ui.chat

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.data.bean.UserInfo
import com.calnonia.yuliyuli.data.message.repository.MessageLocalStatusUpdate
import com.calnonia.yuliyuli.data.message.repository.MessageReadUpdate
import com.calnonia.yuliyuli.data.message.repository.StreamingContentUpdate
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.bean.content.RelationUpgradeSignalContent
import com.calnonia.yuliyuli.pubsub.model.bean.content.RoleRelationUpgradePopupSignalContent
import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamFreshFeedSignalContent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import chat.MessageStatus

/**
 * The type passed here selects one branch of emit, and that branch casts every value to one
 * payload class, so a flow emitting another class fails with ClassCastException.
 */
class ChatEventCollector(
    @JvmField val viewModel: BaseChatViewModel,
    @JvmField val type: Int
) : FlowCollector<Any?> {

    /**
     * Applies one pushed message to the open session in a fixed order: session filter, deletion,
     * read receipt, failure or typing reducers, placeholder and invalid-message skips, avatar
     * lookup, then the state update. The read receipt and reducers run before the skip checks, so
     * a placeholder that is later dropped still marks user messages read and still changes state.
     */
    suspend fun handlePushMessage(message: ChatMessage) {
        val viewModel = this.viewModel
        val sessionId = viewModel.sessionId
        // Messages for any other session are ignored entirely, deletions included.
        if (message.sessionId != sessionId) {
            return
        }
        // A deleted message is removed by both its numeric and string id, and handling stops
        // there, so no read or typing side effects run.
        if (message.status == MessageStatus.DELETED) {
            viewModel.logger.info(
                "push status=10\uff0c\u5220\u9664\u672c\u5730\u6c14\u6ce1 msgId=${message.msgId}, strMsgId=${message.strMsgId}",
                false
            )
            viewModel.removeMessageFromState(message.msgId, message.strMsgId)
            return
        }
        val readAt = message.readAt
        // Both conditions must hold; a read flag without a timestamp changes nothing.
        if (message.isRead && readAt != null) {
            viewModel.markUserMessagesAsRead(readAt)
        }
        // FAILED is checked before direction, so a failed incoming message gets reducer 3 and
        // leaves the placeholder row in the database.
        if (message.status == MessageStatus.FAILED) {
            viewModel.updateState(ChatStateReducer(3))
        } else if (message.direct == 1) {
            viewModel.updateState(ChatStateReducer(4))
            // a received message replaces the typing placeholder (extraType 2)
            viewModel.messageRepository.localSource.chatMessageDao.deleteMsgByExtraType(sessionId, 2)
        }
        val extraType = message.extraType
        // A placeholder that is not streaming stops here after logging; one with isStreaming == 1
        // continues like any other message.
        if (extraType != null && extraType == 2 && message.isStreaming != 1) {
            viewModel.logger.debug(
                "typing placeholder received: msgId=${message.msgId}, status=${message.status}, isRead=${message.isRead}, readAt=${message.readAt}",
                false
            )
            return
        }
        // All four conditions must hold, so an empty incoming message whose localMsgId is 0 is
        // still shown.
        if (message.direct == 1 && message.content.length == 0 && message.relationId == null && message.localMsgId > 0L) {
            viewModel.logger.error(
                "skip invalid PubSub message: direct=1 but empty content, no relationId, has localMsgId=${message.localMsgId}, msgId=${message.msgId}",
                false
            )
            return
        }
        var uiMessage = message.toChatMessageUi()
        val messageType = uiMessage.type
        // Both caches are read before the type check; the user cache is keyed by userId and the
        // member cache by characterId.
        val userAvatar = viewModel.avatarCache[uiMessage.userId]
        val characterAvatar = viewModel.memberAvatarCache[uiMessage.characterId]
        // USER messages take the user avatar and every other type takes the character avatar; a
        // null or empty cache entry keeps the avatar produced by toChatMessageUi.
        if (messageType == MessageType.USER && !userAvatar.isNullOrEmpty()) {
            uiMessage = uiMessage.copy(avatarUrl = userAvatar)
        } else if (messageType != MessageType.USER && !characterAvatar.isNullOrEmpty()) {
            uiMessage = uiMessage.copy(avatarUrl = characterAvatar)
        }
        viewModel.logger.debug(
            "push received: msgId=${uiMessage.msgId}, localMsgId=${uiMessage.localMsgId}, type=${uiMessage.type}, status=${uiMessage.localStatus}",
            false
        )
        // The prepared message reaches state through MessageStateUpdater in mode 0.
        viewModel.updateState(MessageStateUpdater(0, viewModel, uiMessage))
        // A message with a positive userId whose avatar is still empty after the cache lookup is
        // also passed to appendLocalMessages as a one-element list.
        if (uiMessage.userId > 0L && uiMessage.avatarUrl.length == 0) {
            viewModel.appendLocalMessages(listOf(uiMessage))
        }
    }

    /**
     * Each branch casts value to the single payload class its type expects.
     */
    override suspend fun emit(value: Any?) {
        val viewModel = this.viewModel
        when (type) {
            0 -> handlePushMessage(value as ChatMessage)
            1 -> {
                val content = value as RelationUpgradeSignalContent
                // The character id is checked here, not the session, so a signal for another
                // character leaves the repository's pending upgrade untouched.
                if (content.characterIdLong() == viewModel.characterId) {
                    viewModel.messageRepository.pendingRelationUpgrade.value = null
                    viewModel.fetchBannerAndEmitUpgrade(content.characterIdLong(), content.isMajorUpgrade())
                }
            }
            2 -> {
                val update = value as StreamingContentUpdate
                if (update.sessionId == viewModel.sessionId) {
                    // The formatter receives every chunk, partial or final, before state changes.
                    viewModel.textFormatter.onContentUpdated(update.content, update.msgId, update.isComplete)
                    if (update.isComplete) {
                        // Mode 0 writes the final content and clears isAiTyping; partial chunks
                        // use mode 1 in the else branch.
                        viewModel.updateState(ChatStateUpdater(update, 0))
                        if (update.endConfirmRequired) {
                            viewModel.logger.info(
                                "AI \u81ea\u7136\u7ed3\u675f\u6807\u8bb0\u89e6\u53d1, msgId=${update.msgId}, \u5ef6\u8fdf 500ms \u5f39\u7a97",
                                false
                            )
                            // The effect is sent from a new coroutine after 500 ms, so emit
                            // returns at once and later updates are collected during the wait.
                            viewModel.viewModelScope.launch {
                                delay(500L)
                                viewModel.sendEffect(NaturalEndEffect(update.msgId))
                            }
                        }
                    } else {
                        viewModel.updateState(ChatStateUpdater(update, 1))
                    }
                }
            }
            3 -> {
                val locked = value as Boolean
                viewModel.logger.debug("chatLocked changed: $locked", false)
                viewModel.updateState { copy(chatLocked = locked) }
            }
            4 -> {
                val info = value as UserInfo
                val avatarMap = viewModel.avatarCache
                val userId = viewModel.userRepository.userIdFlow.value
                val avatar = info.avatar
                // Handler 6 applies every UserInfo to state, even when the avatar is unchanged.
                viewModel.updateState(ChatActionHandler(info, 6))
                // The cache and message avatars are refreshed only for a positive user id with a
                // non-empty avatar that differs from the cached one, so repeated emissions of the
                // same profile do not re-resolve all messages.
                if (userId > 0L && !avatar.isNullOrEmpty() && avatarMap[userId] != avatar) {
                    avatarMap[userId] = avatar
                    viewModel.resolveAvatars(viewModel.uiState.value.messages)
                }
            }
            5 -> {
                val content = value as StarDreamFreshFeedSignalContent
                val foreground = viewModel.isForeground.get()
                val logger = viewModel.logger
                val currentCharacterId = viewModel.characterId
                val signalCharacterId = content.characterId
                val starDreamId = content.starDreamId
                val inviteId = content.inviteId
                logger.info(
                    "type=5 \u804a\u5929\u9875\u6536\u5230 pending: foreground=$foreground, currentCharacterId=$currentCharacterId, signalCharacterId=$signalCharacterId, starDreamId=$starDreamId, inviteId=$inviteId",
                    true
                )
                // While the screen is not in the foreground the signal is only logged and no toast
                // is shown.
                if (!foreground) {
                    logger.debug("type=5 \u804a\u5929\u9875\u5f53\u524d\u4e0d\u53ef\u89c1\uff0c\u4fdd\u7559 pending", true)
                } else {
                    viewModel.showFreshFeedToast(content)
                }
            }
            6 -> {
                val update = value as MessageLocalStatusUpdate
                // Status updates for other sessions are dropped.
                if (update.sessionId == viewModel.sessionId) {
                    viewModel.logger.debug("messageLocalStatusUpdate: msgId=${update.msgId}, status=${update.localStatus}", false)
                    viewModel.updateState(ChatActionHandler(update, 7))
                }
            }
            7 -> {
                val update = value as MessageReadUpdate
                // Read updates for other sessions are dropped.
                if (update.sessionId == viewModel.sessionId) {
                    viewModel.logger.debug("messageReadUpdate: maxReadMsgId=${update.maxReadMsgId}, readAt=${update.readAt}", false)
                    viewModel.updateState(ChatActionHandler(update, 8))
                }
            }
            8 -> {
                val content = value as RoleRelationUpgradePopupSignalContent
                // only chat types 1 and 3 handle this popup
                val isTargetPage = viewModel.chatType == 1 || viewModel.chatType == 3
                val logger = viewModel.logger
                // Page type is checked before visibility, so on a non-target page the signal is
                // ignored even while in the foreground.
                if (!isTargetPage) {
                    logger.debug(
                        "type=7 \u5f53\u524d chatType=${viewModel.chatType} \u4e0d\u662f\u76ee\u6807\u9875\u9762\uff0c\u5ffd\u7565 signal",
                        true
                    )
                } else if (!viewModel.isForeground.get()) {
                    logger.debug(
                        "type=7 \u5f53\u524d\u804a\u5929\u9875\u4e0d\u53ef\u89c1\uff0c\u7b49\u5f85\u8fdb\u5165\u524d\u53f0\u540e\u7528 signal noticeId claim",
                        true
                    )
                } else {
                    viewModel.showRoleRelationUpgradePopup(content)
                }
            }
            9 -> {
                // The payload is a Triple of session id, error code and message, in that order.
                val (sessionId, code, message) = value as Triple<String, Int, String>
                val logger = viewModel.logger
                if (sessionId == viewModel.sessionId) {
                    logger.error("sendError received: code=$code, msg=$message", false)
                    // Code 1005 maps to the balance error, 1300 and 2001 to the forbidden-word
                    // error, and 5001 applies reducer 5 before the generic error; any other code
                    // gets the generic error.
                    when (code) {
                        1005 -> viewModel.sendEvent(ShowInsufficientBalanceError(message))
                        1300, 2001 -> viewModel.sendEvent(ShowForbiddenWordError(message))
                        5001 -> {
                            logger.info("\u89d2\u8272\u661f\u68a6\u4e2d(5001), \u89e6\u53d1\u661f\u68a6\u9501\u5b9a", false)
                            viewModel.updateState(ChatStateReducer(5))
                            viewModel.sendEvent(ErrorEffect(message))
                        }
                        else -> viewModel.sendEvent(ErrorEffect(message))
                    }
                }
            }
            else -> {
                // Every other type expects a Pair whose first element is the session id; the
                // second element is not read.
                val sessionId = (value as Pair<*, *>).first as String?
                if (sessionId == viewModel.sessionId) {
                    viewModel.logger.debug("streamingTerminated -> reset isAiTyping", false)
                    viewModel.updateState(ChatStateReducer(6))
                }
            }
        }
    }
}
