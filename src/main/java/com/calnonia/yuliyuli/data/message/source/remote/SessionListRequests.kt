/*
 * loadSessions encodes a first-page SessionListReq, sends it on pubSubManager's session-list
 * channel and suspends until the reply callback or the failure callback resumes it through
 * resumeOnce. Both callbacks share one AtomicBoolean, so only the first outcome is delivered.
 * parseSessionListResp decodes the reply and maps each item with sessionItemToChatSession into a
 * page of sessions plus a hasMore flag. loadSessions then keeps only the sessions.
 */
package com.calnonia.yuliyuli.data.message.source.remote

import callback2.MessageCallback
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession
import com.calnonia.yuliyuli.pubsub.model.correspond.SessionListReq
import com.calnonia.yuliyuli.pubsub.model.correspond.SessionListRsp
import com.calnonia.yuliyuli.pubsub.model.correspond.UnifiedSessionItemVO
import com.obratec.pubsubsdk.model.ChannelMessage
import connection.MessageUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

// The message tab's session list over the session-list channel (SessionListReq -> SessionListRsp).

/**
 * One item of SessionListRsp as a ChatSession, mapped like MessageTabSessionItemPush.toChatSession (the item has the same
 * fields): createTime carries lastMsgTime, the list's order. An item without a session id is a system-notification tab
 * (chatType 4, local id "__system_notification_{tabId}"), or else has no usable id and is skipped (null).
 */
fun sessionItemToChatSession(item: UnifiedSessionItemVO): ChatSession? {
    // A blank sessionId counts as missing. For example, chatType 4 with tabId 7 gives
    // "__system_notification_7", a null tabId gives "__system_notification_null", and chatType 0
    // without an id returns null.
    val sessionId = item.sessionId?.takeIf { it.isNotBlank() }
        ?: if (item.chatType == 4) "__system_notification_${item.tabId}" else return null
    // A targetId that is empty or not a number gives characterId 0.
    return ChatSession(
        sessionId = sessionId,
        createTime = item.lastMsgTime,
        unreadCount = item.unreadCount,
        sessionType = item.chatType,
        latestMessage = if (item.lastMsgPreview.isNotEmpty()) {
            // Only the session, preview and time are set here; the preview's other ChatMessage
            // fields take their defaults.
            ChatMessage(sessionId = sessionId, content = item.lastMsgPreview, sendTime = item.lastMsgTime)
        } else null,
        characterId = item.targetId.toLongOrNull() ?: 0L,
        characterName = item.title,
        characterAvatarUrl = item.avatarUrl,
        isInStarDream = item.isInStarDream
    )
}

/** Decodes a SessionListRsp reply and resumes the page request: the sessions and whether more pages follow. */
fun MessageRemoteDataSourceImpl.parseSessionListResp(
    cursor: Int,
    body: String,
    dataSource: MessageRemoteDataSourceImpl,
    cont: CancellableContinuation<XinYuResult<Pair<List<ChatSession>, Boolean>>>,
    resumed: AtomicBoolean
) {
    // A decode error is logged and turned into null, so it is reported as a failure instead of
    // escaping the callback.
    val rsp = try {
        MessageUtils.JsonConverter.decodeFromString(SessionListRsp.serializer(), body)
    } catch (e: Exception) {
        LogTagMessageCenter.warn("SessionListRsp(cursor=$cursor) 解析失败: ${e.message}")
        null
    }
    if (rsp == null || rsp.code != 0) {
        // For example, code 5 with message "busy" resumes Failure(5, "busy"). A decode failure
        // gives Failure(-1, "解析失败"), and a nonzero code without a message keeps its code with
        // "解析失败".
        dataSource.resumeOnce(cont, XinYuResult.Failure(rsp?.code ?: -1, rsp?.message ?: "解析失败"), resumed)
        return
    }
    // Items that map to null are dropped, a missing list gives an empty page, and a null hasMore
    // counts as false.
    val sessions = rsp.sessions.orEmpty().mapNotNull { sessionItemToChatSession(it) }
    dataSource.resumeOnce(cont, XinYuResult.Success(sessions to (rsp.hasMore == true), ""), resumed)
}

/** The first page of the session list (cursor 0, SessionListReq.FIRST_PAGE_SIZE sessions). */
suspend fun MessageRemoteDataSourceImpl.loadSessions(): XinYuResult<List<ChatSession>> {
    val page = suspendCancellableCoroutine<XinYuResult<Pair<List<ChatSession>, Boolean>>> { cont ->
        val resumed = AtomicBoolean(false)
        val bytes = try {
            MessageUtils.JsonConverter.encodeToString(SessionListReq.serializer(), SessionListReq(cursor = 0, pageSize = SessionListReq.FIRST_PAGE_SIZE))
                .toByteArray(Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
        // If the request cannot be encoded, the call fails with -1 and nothing is sent.
        if (bytes == null) {
            resumeOnce(cont, XinYuResult.Failure(-1, "请求构建失败"), resumed)
            return@suspendCancellableCoroutine
        }
        pubSubManager.sendRequest(
            pubSubManager.sessionListChannel.toSubModel(), "SessionListReq", bytes,
            object : MessageCallback {
                override fun onMessage(msg: ChannelMessage) {
                    parseSessionListResp(0, String(msg.content, Charsets.UTF_8), this@loadSessions, cont, resumed)
                }

                override fun onFail(code: Int, msg: String?) {
                    resumeOnce(cont, XinYuResult.Failure(code, msg ?: ""), resumed)
                }
            }
        )
    }
    // The hasMore flag is dropped here; a Failure's code and message pass through unchanged.
    return when (page) {
        is XinYuResult.Success -> XinYuResult.Success(page.data.first, page.msg)
        is XinYuResult.Failure -> XinYuResult.Failure(page.code, page.message)
    }
}
