/*
 * Routes pub/sub channel messages that arrive for one chat session to the repository and to open
 * chat view models. onMessage finds its session in repository.sessions, switches on messageName,
 * and decodes the body with the private rspFromChannelMessage helper; a failed decode logs a
 * warning and ends handling. Decoded pushes go to repository handlers, to each entry of
 * repository.sessionsList whose view model has the push's sessionId, or to both. ChatMsgRsp alone
 * runs a multi-step pipeline that can delete, skip, close a stream, save and unlock. Work passed
 * to repository.launchSafe can finish after onMessage has returned.
 */
package com.calnonia.yuliyuli.data.message.repository

import connection.MessageUtils
import android.util.Log
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.pubsub.ChannelMessageListener
import com.calnonia.yuliyuli.pubsub.model.bean.AiUpvoteMessage
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSessionUpdatePush
import com.calnonia.yuliyuli.pubsub.model.bean.ChatToastPush
import com.calnonia.yuliyuli.pubsub.model.bean.LikabilityMessage
import com.calnonia.yuliyuli.pubsub.model.bean.MemoryMessage
import com.calnonia.yuliyuli.pubsub.model.bean.MessageTabSessionItemPush
import com.calnonia.yuliyuli.pubsub.model.bean.ShortChatCharacterStatusPush
import com.calnonia.yuliyuli.pubsub.model.bean.ShortChatMsgReadUpdatePush
import com.calnonia.yuliyuli.pubsub.model.bean.content.StarDreamInviteCardPush
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatMsgRsp
import com.calnonia.yuliyuli.ui.chat.ChatActionHandler
import com.calnonia.yuliyuli.ui.chat.ChatState
import com.calnonia.yuliyuli.ui.chat.ErrorEffect
import com.calnonia.yuliyuli.ui.chat.TriggerFavorabilityUpgrade
import com.calnonia.yuliyuli.ui.chat.TriggerHeartAnimation
import com.obratec.pubsubsdk.model.ChannelMessage
import connection.SanitizedLoggable
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import chat.LocalStatus
import chat.MessageStatus
import app.util2.resolveLocalStatus

/**
 * Bound to one sessionId, which is used to find the session entry, for logging, and in the
 * ChatMsgRsp bookkeeping calls; routing to view models uses each push's own sessionId instead.
 */
class MessageStore(
    val repository: MessageRepositoryImpl,
    val sessionId: String,
) : ChannelMessageListener {
    override fun onMessage(message: ChannelMessage) {
        // If the repository no longer holds this session, every message is dropped, including
        // pushes whose sessionId points at some other view model.
        val session = repository.sessions[sessionId] ?: return
        repository.logger.info("频道消息到达 sessionId=$sessionId, messageName=${message.messageName}", true)
        // A new handler is built on every message from the current session entry, but only the
        // read-update branch uses it.
        val handler = ShortChatReadUpdateHandler(repository, this@MessageStore, session)
        LogTagChat.debug("parseChannelMsg messageName=${message.messageName}", false)
        when (message.messageName) {
            "ShortChatMsgReadUpdatePush" -> {
                val push = message.rspFromChannelMessage(MessageUtils.JsonConverter, ShortChatMsgReadUpdatePush.serializer())
                if (push == null) { LogTagChat.warn("解析频道消息(${message.messageName})失败"); return }
                LogTagChat.debug("parseChannelMsg -> ShortChatMsgReadUpdatePush sessionId=${push.sessionId}, maxReadMsgId=${push.maxReadMsgId}", false)
                handler.onShortChatReadUpdate(push)
            }

            "MemoryMessage" -> {
                val push = message.rspFromChannelMessage(MessageUtils.JsonConverter, MemoryMessage.serializer())
                if (push == null) { LogTagChat.warn("解析频道消息(${message.messageName})失败"); return }
                LogTagChat.debug("parseChannelMsg -> MemoryMessage", false)
                // MemoryMessage is only decoded and logged here; no state changes.
                repository.logger.debug("频道MemoryMessage: sessionId=$sessionId", false)
            }

            "ChatSessionUpdatePush" -> {
                val push = message.rspFromChannelMessage(MessageUtils.JsonConverter, ChatSessionUpdatePush.serializer())
                if (push == null) { LogTagChat.warn("解析频道消息(${message.messageName})失败"); return }
                LogTagChat.debug("parseChannelMsg -> ChatSessionUpdatePush sessionId=${push.sessionId}", false)
                // Handed on without comparing push.sessionId to this store's sessionId.
                repository.handleChatSessionUpdatePush(push)
            }

            "LikabilityMessage" -> {
                val push = message.rspFromChannelMessage(MessageUtils.JsonConverter, LikabilityMessage.serializer())
                if (push == null) { LogTagChat.warn("解析频道消息(${message.messageName})失败"); return }
                LogTagChat.debug("parseChannelMsg -> LikabilityMessage", false)
                repository.logger.debug("频道LikabilityMessage: sessionId=$sessionId", false)
                val listeners = repository.sessionsList
                // Indexed walk over the listener list; every view model with a matching sessionId
                // is updated, so duplicate entries each get the update.
                for (index in 0 until listeners.size) {
                    val vm = listeners[index].viewModel
                    if (push.sessionId != vm.sessionId) continue
                    vm.logger.debug("收到好感度消息: stage=${push.currentStageName}, progress=${push.currentStageProgress}", false)
                    // ChatActionHandler(push, 5) yields a function applied to the current state;
                    // the `as ChatState` cast throws if it returns any other type.
                    vm.setState { ChatActionHandler(push, 5).invoke(it) as ChatState }
                    // The upgrade effect is sent only after the state update and only when the
                    // stage actually changed.
                    if (push.stageChanged) {
                        vm.sendEffect(TriggerFavorabilityUpgrade(push.previousStageName, push.currentStageName))
                    }
                }
            }

            "ChatMsgRsp" -> {
                val rsp = message.rspFromChannelMessage(MessageUtils.JsonConverter, ChatMsgRsp.serializer())
                val data = rsp?.data
                // Accepted only when decoding succeeded, code is 0 and data is present;
                // localStatus is then recomputed with resolveLocalStatus(data, false).
                val recvMessage = if (rsp != null && rsp.code == 0 && data != null) {
                    data.copy(localStatus = LocalStatus(resolveLocalStatus(data, false)))
                } else {
                    null
                }
                if (recvMessage == null) {
                    // Reached for a failed decode, a nonzero code or missing data; code and msg
                    // print as null when decoding failed.
                    LogTagChat.warn("解析频道消息(${message.messageName})失败, code=${rsp?.code}, msg=${rsp?.message}")
                    return
                }
                LogTagChat.debug("parseChannelMsg -> ChatMsgRsp msgId=${recvMessage.msgId}, localStatus=${recvMessage.localStatus}", false)
                val logger = repository.logger
                // For status 1 the content is trimmed, or cleared when the resolved local status is 0
                val chatMessage = if (recvMessage.status == MessageStatus(1)) {
                    // Resolved again from the already updated copy. Example: status 1 resolving to
                    // local status 0 gives empty content, the save below is still launched, and
                    // the early return skips unlockChat.
                    val localStatus = LocalStatus(resolveLocalStatus(recvMessage, false))
                    recvMessage.copy(
                        content = if (localStatus == LocalStatus(0)) "" else recvMessage.content.trim(),
                        localStatus = localStatus,
                    )
                } else {
                    recvMessage
                }
                logger.info(
                    "频道ChatMessage: msgId=${chatMessage.msgId}, localMsgId=${chatMessage.localMsgId}, status=${chatMessage.status}, localStatus=${chatMessage.localStatus}",
                    true
                )
                // Status 10 is a deletion: the msgId is recorded, the notice is sent
                // asynchronously, and the return skips the tracked check, stream close, save and
                // unlock.
                if (chatMessage.status == MessageStatus(10)) {
                    logger.info("频道ChatMessage status=10，按删除事件处理 msgId=${chatMessage.msgId}", true)
                    repository.recordRequestId(chatMessage.msgId, sessionId)
                    repository.launchSafe {
                        repository.notifyMessageDeleted(chatMessage)
                    }
                    return
                }
                // Messages the repository reports as tracked for this session are not replayed,
                // saved or unlocked.
                if (repository.isMessageTracked(sessionId, chatMessage)) {
                    logger.info("频道ChatMessage 已被本地删除，跳过重放 msgId=${chatMessage.msgId}", true)
                    return
                }
                // Only positive ids are checked against pendingIds; when one matches, its
                // streaming flow is closed before the final message is saved.
                if (chatMessage.msgId > 0L && session.pendingIds.contains(chatMessage.msgId)) {
                    logger.info("频道ChatMessage 覆盖流式消息, 先关闭流式 msgId=${chatMessage.msgId}", false)
                    repository.closeStreamingFlow(session, chatMessage.msgId)
                }
                // The save runs asynchronously, so unlockChat below can run before the message
                // is persisted.
                repository.launchSafe {
                    repository.saveChannelMessage(this@MessageStore, chatMessage)
                }
                // Local status 0 leaves the chat locked; any other value unlocks it right after
                // the save is launched.
                if (chatMessage.localStatus == LocalStatus(0)) return
                repository.unlockChat(session)
            }

            "ShortChatCharacterStatusPush" -> {
                val push = message.rspFromChannelMessage(MessageUtils.JsonConverter, ShortChatCharacterStatusPush.serializer())
                if (push == null) { LogTagChat.warn("解析频道消息(${message.messageName})失败"); return }
                LogTagChat.debug("parseChannelMsg -> ShortChatCharacterStatusPush sessionId=${push.sessionId}, status=${push.status}", false)
                repository.logger.info("频道CharacterStatusPush: sessionId=${push.sessionId}, characterId=${push.characterId}, status=${push.status}", true)
                // Each view model whose sessionId matches the push gets the character status
                // change.
                val listeners = repository.sessionsList
                for (index in 0 until listeners.size) {
                    val vm = listeners[index].viewModel
                    if (push.sessionId != vm.sessionId) continue
                    vm.logger.info("角色状态变更推送: characterId=${push.characterId}, status=${push.status}", false)
                    vm.onCharacterStatusPush(push)
                }
            }

            "ChatToastPush" -> {
                val push = message.rspFromChannelMessage(MessageUtils.JsonConverter, ChatToastPush.serializer())
                if (push == null) { LogTagChat.warn("解析频道消息(${message.messageName})失败"); return }
                // Only the content length is logged, not the toast text itself.
                LogTagChat.debug("parseChannelMsg -> ChatToastPush sessionId=${push.sessionId}, toastType=${push.toastType}, contentLen=${push.content.length}", false)
                repository.logger.info("频道ChatToastPush: sessionId=${push.sessionId}, toastType=${push.toastType}, contentLen=${push.content.length}", true)
                val listeners = repository.sessionsList
                for (index in 0 until listeners.size) {
                    val vm = listeners[index].viewModel
                    if (push.sessionId != vm.sessionId) continue
                    // Content that is empty or only whitespace counts as blank and shows no toast
                    // for that view model.
                    if (push.content.isBlank()) {
                        vm.logger.info("收到空 ChatToastPush: toastType=${push.toastType}, createTime=${push.createTime}", false)
                        continue
                    }
                    vm.logger.info("收到 ChatToastPush: toastType=${push.toastType}, createTime=${push.createTime}", false)
                    // Non-blank toast text is shown through ErrorEffect.
                    vm.sendEffect(ErrorEffect(push.content))
                }
            }

            "MessageTabSessionItemPush" -> {
                val push = message.rspFromChannelMessage(MessageUtils.JsonConverter, MessageTabSessionItemPush.serializer())
                if (push == null) { LogTagChat.warn("解析频道消息(${message.messageName})失败"); return }
                // Decoded and logged only; visibility is not applied anywhere here.
                LogTagChat.debug("parseChannelMsg -> MessageTabSessionItemPush sessionId=${push.sessionId}, visible=${push.visible}", false)
            }

            "AiUpvoteMessage" -> {
                val push = message.rspFromChannelMessage(MessageUtils.JsonConverter, AiUpvoteMessage.serializer())
                if (push == null) { LogTagChat.warn("解析频道消息(${message.messageName})失败"); return }
                LogTagChat.debug("parseChannelMsg -> AiUpvoteMessage", false)
                repository.logger.debug(
                    "频道AiUpvoteMessage: sessionId=$sessionId, msgId=${push.msgId}, showAnimation=${push.showAnimation}",
                    false
                )
                // The repository handler runs asynchronously while the view models below update at
                // once, so UI state can change before the repository finishes.
                repository.launchSafe {
                    repository.onReceiveAiUpvoteMessage(push)
                }
                val listeners = repository.sessionsList
                for (index in 0 until listeners.size) {
                    val vm = listeners[index].viewModel
                    if (push.sessionId != vm.sessionId) continue
                    vm.logger.debug("收到 AI 点赞消息: msgId=${push.msgId}, showAnimation=${push.showAnimation}", false)
                    // Same pattern as the likability branch, using ChatActionHandler(push, 4) and
                    // the same cast.
                    vm.setState { ChatActionHandler(push, 4).invoke(it) as ChatState }
                    // The heart animation fires only when the push asks for it, after the state
                    // update.
                    if (push.showAnimation) {
                        vm.sendEffect(TriggerHeartAnimation(push.msgId))
                    }
                }
            }

            "StarDreamInviteCardPush" -> {
                val push = message.rspFromChannelMessage(MessageUtils.JsonConverter, StarDreamInviteCardPush.serializer())
                if (push == null) { LogTagChat.warn("解析频道消息(${message.messageName})失败"); return }
                LogTagChat.debug("parseChannelMsg -> StarDreamInviteCardPush inviteId=${push.inviteId}, sessionId=${push.sessionId}", false)
                repository.logger.info("频道StarDreamInviteCardPush: inviteId=${push.inviteId}, sessionId=${push.sessionId}, trigger=${push.trigger}", true)
                // Every listener gets the invite card with no sessionId filter; onInviteCardPush
                // is left to pick what applies.
                val listeners = repository.sessionsList
                for (index in 0 until listeners.size) {
                    listeners[index].onInviteCardPush(push)
                }
            }

            else -> {
                // Unknown names are logged at info level and their bodies are never decoded.
                LogTagChat.info("收到暂未处理的频道消息(${message.messageName})", false)
            }
        }
    }
}

// Decodes the channel message body; returns null when decoding fails.
private fun <T> ChannelMessage.rspFromChannelMessage(
    json: Json,
    deserializer: DeserializationStrategy<T>,
): T? =
    try {
        // The raw content bytes are read as UTF-8 text before JSON decoding.
        val text = String(content, Charsets.UTF_8)
        val rsp = json.decodeFromString(deserializer, text)
        // Types that implement SanitizedLoggable are logged through toSanitizedLog; all others
        // through toString.
        val logText = if (rsp !is SanitizedLoggable) rsp.toString() else rsp.toSanitizedLog()
        LogTagPubSub.debug("rspFromChannelMessage($messageName): $logText", false)
        rsp
    } catch (e: Exception) {
        LogTagPubSub.error("decodeFromString<$messageName> error: ${Log.getStackTraceString(e)}")
        null
    }
