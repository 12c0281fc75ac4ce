/*
 * Routes pub/sub channel messages into the repository's session cache. Kind 0 handles session-list
 * pushes and any other kind handles system pushes. Each accepted payload is decoded from UTF-8
 * JSON and logged. A decode failure logs a warning and drops the message. A full SessionListRsp
 * replaces the cache through updateSessionCache. A MessageTabSessionItemPush edits the shared
 * cachedSessions list in place: it removes, merges or inserts one session and keeps the list
 * sorted by createTime, newest first. That path also tracks the last push time per session and
 * type in sessionPushTimes, calls notifySessionsChanged and launches a background insert or delete
 * task.
 */
package com.calnonia.yuliyuli.data.message.repository

import android.util.Log
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.pubsub.ChannelMessageListener
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSessionUpdatePush
import com.calnonia.yuliyuli.pubsub.model.bean.MessageTabSessionItemPush
import com.calnonia.yuliyuli.pubsub.model.correspond.SessionListRsp
import com.obratec.pubsubsdk.model.ChannelMessage
import connection.MessageUtils
import connection.SanitizedLoggable
import com.calnonia.yuliyuli.data.message.source.remote.sessionItemToChatSession

/**
 * 频道推送消息分发：kind 为 0 时处理会话列表频道推送，其他值处理系统频道推送。
 */
class ChannelPushDispatcher(
    private val repository: MessageRepositoryImpl,
    private val kind: Int,
) : ChannelMessageListener {

    override fun onMessage(message: ChannelMessage) {
        // Kind is fixed at construction, so one dispatcher instance serves exactly one channel.
        when (kind) {
            0 -> {
                val logger = repository.logger
                logger.info("收到会话列表频道推送消息 ${message.messageName}", true)
                // Message names other than the two handled here are logged and otherwise ignored.
                when (message.messageName) {
                    "SessionListRsp" -> {
                        // The catch turns any decode exception into null, so a malformed payload
                        // never reaches the cache.
                        val rsp: SessionListRsp? = try {
                            val content = String(message.content, Charsets.UTF_8)
                            val decoded = MessageUtils.JsonConverter.decodeFromString(SessionListRsp.serializer(), content)
                            val logText = if (decoded is SanitizedLoggable) decoded.toSanitizedLog() else decoded.toString()
                            LogTagPubSub.debug("rspFromChannelMessage(${message.messageName}): $logText", false)
                            decoded
                        } catch (e: Exception) {
                            LogTagPubSub.warn("decodeFromString<${message.messageName}> error: ${Log.getStackTraceString(e)}")
                            null
                        }
                        // The cache is updated only for code 0 and a non-empty list; sessions that
                        // sessionItemToChatSession maps to null are skipped.
                        if (rsp != null && rsp.code == 0 && !rsp.sessions.isNullOrEmpty()) {
                            repository.updateSessionCache(
                                rsp.sessions.mapNotNull { sessionItemToChatSession(it) }
                            )
                        }
                    }
                    "MessageTabSessionItemPush" -> {
                        val push: MessageTabSessionItemPush? = try {
                            val content = String(message.content, Charsets.UTF_8)
                            val decoded = MessageUtils.JsonConverter.decodeFromString(MessageTabSessionItemPush.serializer(), content)
                            val logText = if (decoded is SanitizedLoggable) decoded.toSanitizedLog() else decoded.toString()
                            LogTagPubSub.debug("rspFromChannelMessage(${message.messageName}): $logText", false)
                            decoded
                        } catch (e: Exception) {
                            LogTagPubSub.warn("decodeFromString<${message.messageName}> error: ${Log.getStackTraceString(e)}")
                            null
                        }
                        if (push != null) {
                            // Shared with the repository, so ordering holds across every push for
                            // the same session and type.
                            val pushTimes = repository.sessionPushTimes
                            val session = push.toChatSession()
                            logger.info(
                                "handleMessageTabSessionItemPush sessionId=${session.sessionId}, visible=${push.visible}, pushTime=${push.pushTime}",
                                true
                            )
                            val sessions = repository.cachedSessions
                            // A session is matched on both id and type, so the same sessionId
                            // under a different chatType counts as a separate entry.
                            val index = sessions.indexOfFirst {
                                it.sessionId == session.sessionId && it.sessionType == push.chatType
                            }
                            // Uses the same id and type pair as the lookup above, for example
                            // "abc#2" for session abc and chatType 2.
                            val key = "${session.sessionId}#${push.chatType}"
                            // With no earlier push the default of 0 is used, so the first push for
                            // a key is never dropped.
                            val lastPushTime = pushTimes[key] ?: 0L
                            // 丢弃比已处理推送更旧的推送
                            if (push.pushTime > 0L && lastPushTime > push.pushTime) {
                                logger.debug(
                                    "丢弃过期 MessageTabSessionItemPush, lastPushTime=$lastPushTime > pushTime=${push.pushTime}",
                                    false
                                )
                                return
                            }
                            // A pushTime of 0 or less counts as unknown: it is never dropped and
                            // never recorded. The time is stored before the visibility check, so a
                            // hide push also advances the key. Example: after a hide push at 200,
                            // a show push at 150 is dropped, while one at 200 is kept because
                            // equal times pass.
                            if (push.pushTime > 0L) {
                                pushTimes[key] = push.pushTime
                            }
                            // An invisible push removes a cached session and schedules its
                            // deletion. If the session is not cached, nothing changes apart from
                            // the recorded time.
                            if (!push.visible) {
                                if (index >= 0) {
                                    sessions.removeAt(index)
                                    repository.notifySessionsChanged()
                                    repository.launchSafe {
                                        TabSessionDeleteLambda(repository, session).invoke()
                                    }
                                }
                                return
                            }
                            if (index >= 0) {
                                // An existing entry keeps its list slot and is merged with the
                                // push rather than replaced.
                                sessions[index] = MessageRepositoryImpl.mergeSessionSnapshots(sessions[index], session)
                            } else {
                                // A new session is inserted at the head, and the sort below then
                                // moves it to its createTime position.
                                sessions.add(0, session)
                            }
                            if (sessions.size > 1) {
                                // Sorting after every change keeps newest-first order whether the
                                // session was merged or added.
                                sessions.sortWith(compareByDescending { it.createTime })
                            }
                            repository.notifySessionsChanged()
                            repository.launchSafe {
                                TabSessionInsertLambda(repository, session).invoke()
                            }
                        }
                    }
                }
            }

            else -> {
                repository.logger.info("收到系统频道推送消息 ${message.messageName}", true)
                // On the system channel only ChatSessionUpdatePush is decoded, and other names are
                // only logged.
                if (message.messageName == "ChatSessionUpdatePush") {
                    val rsp: ChatSessionUpdatePush? = try {
                        val content = String(message.content, Charsets.UTF_8)
                        val decoded = MessageUtils.JsonConverter.decodeFromString(ChatSessionUpdatePush.serializer(), content)
                        val logText = if (decoded is SanitizedLoggable) decoded.toSanitizedLog() else decoded.toString()
                        LogTagPubSub.debug("rspFromChannelMessage(${message.messageName}): $logText", false)
                        decoded
                    } catch (e: Exception) {
                        LogTagPubSub.warn("decodeFromString<${message.messageName}> error: ${Log.getStackTraceString(e)}")
                        null
                    }
                    if (rsp != null) repository.handleChatSessionUpdatePush(rsp)
                }
            }
        }
    }
}
