/*
 * Carries out chat operations for sessions in two ways: as pub/sub requests on each session's
 * channel, and as direct HTTP calls through Ktor. Each result is wrapped in XinYuResult. The
 * pub/sub methods share one path. reqToByteArray turns the request into JSON bytes,
 * getSessionChannelSubModel picks the channel from sessionSubModels, and the caller stays
 * suspended until a callback resumes it. createSessionSubModel fills sessionSubModels, so it
 * should run before the per-session requests; otherwise they go to the short-chat fallback
 * channel. The HTTP methods decode an ApiResponse or a response model, map it to Success or
 * Failure, and turn exceptions into Failure(-1, message).
 */
package com.calnonia.yuliyuli.data.message.source.remote

import connection.MessageUtils
import android.content.Context
import android.util.Log
import callback2.MessageCallback
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.LogTagChat
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.core.util.net.NetworkUtil
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.message.model.ChatSessionDetailRsp
import com.calnonia.yuliyuli.data.message.model.ClaimRoleRelationUpgradePopupResp
import com.calnonia.yuliyuli.data.message.model.DeleteAllSessionsByCharacterRequest
import com.calnonia.yuliyuli.data.message.model.MessageVoiceTtsData
import com.calnonia.yuliyuli.data.message.model.MessageVoiceTtsRequest
import com.calnonia.yuliyuli.data.message.model.UpgradeBannerDetailRsp
import com.calnonia.yuliyuli.data.message.repository.ResumeStreamCallback
import com.calnonia.yuliyuli.pubsub.ChannelPendingRequest
import com.calnonia.yuliyuli.pubsub.PubSubManager
import com.calnonia.yuliyuli.pubsub.StreamRestoreTask
import com.calnonia.yuliyuli.pubsub.contract.SessionType
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatReadReq
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatRetryAiReq
import com.calnonia.yuliyuli.pubsub.model.correspond.FeedbackMsgReq
import com.calnonia.yuliyuli.pubsub.model.correspond.HistoryMsgReq
import com.calnonia.yuliyuli.pubsub.model.correspond.InspirationReq
import com.calnonia.yuliyuli.pubsub.model.correspond.InspirationRsp
import com.calnonia.yuliyuli.pubsub.model.correspond.QueryMessageReq
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.obratec.pubsubsdk.model.ChannelMessage
import com.obratec.pubsubsdk.model.SubModel
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * MessageRemoteDataSource 的实现类
 * 封装 PubSubManager，实现消息相关的远程数据操作
 */
class MessageRemoteDataSourceImpl(
    context: Context,
    private val apiService: ApiService,
    val pubSubManager: PubSubManager,
    val networkUtil: NetworkUtil
) {
    
    // 会话 channel 缓存
    // 格式：sessionId → SubModel（包含路由特征）
    val sessionSubModels = mutableMapOf<String, SubModel>()

    /**
     * 仅恢复一次协程，重复的结果被忽略
     */
    fun <T> resumeOnce(
        continuation: CancellableContinuation<XinYuResult<T>>,
        result: XinYuResult<T>,
        resumed: AtomicBoolean
    ) {
        // compareAndSet moves the flag from false to true only once. The first caller to get here
        // resumes the continuation, and any later result is dropped. Resuming a continuation a
        // second time would throw IllegalStateException.
        if (resumed.compareAndSet(false, true)) {
            continuation.resume(result)
        }
    }
    
    /**
     * 查询聊天记录
     */
    suspend fun queryMessage(msgId: Long, sessionId: String): XinYuResult<ChatMessage> = suspendCoroutine { continuation ->
        val req = QueryMessageReq(msgId = msgId, sessionId = sessionId)
        // reqToByteArray returns null instead of throwing when serialization fails, so a request
        // that cannot be built always goes to the else branch and never reaches the pub/sub layer.
        val convertedData = reqToByteArray(req, QueryMessageReq.serializer())
        
        if (convertedData != null) {
            // The caller stays suspended until the pub/sub layer answers; RemoteResponseCallback
            // (type 3, QUERY_MESSAGE) resumes it with the decoded message or a Failure.
            pubSubManager.sendRequest(
                getSessionChannelSubModel(sessionId),
                "QueryMessageReq",
                convertedData,
                RemoteResponseCallback(3, msgId, this, sessionId, continuation as Continuation<Any>)
            )
        } else {
            // No request was sent on this path, so this resume is the only thing that ends the
            // suspension; without it the caller would wait forever.
            LogTagMessageCenter.warn("queryMessage($sessionId, $msgId): 请求构建失败")
            continuation.resume(XinYuResult.Failure(-1, "请求构建失败"))
        }
    }
    
    /**
     * 查询历史聊天记录
     */
    suspend fun queryHistoryMessage(
        sessionId: String,
        latestMsgId: Long,
        pageSize: Int
    ): XinYuResult<List<ChatMessage>> = suspendCoroutine { continuation ->
        val req = HistoryMsgReq(
            msgId = latestMsgId,
            count = pageSize,
            sessionId = sessionId
        )
        // latestMsgId is the page anchor and pageSize becomes the count field. The same
        // latestMsgId is also handed to the callback below.
        val converted = reqToByteArray(req, HistoryMsgReq.serializer())
        
        if (converted != null) {
            // This RemoteResponseCallback constructor differs from the typed one used by
            // queryMessage and refreshAiMessage: sessionId comes first, the continuation second
            // and latestMsgId last, with no type code.
            pubSubManager.sendRequest(
                getSessionChannelSubModel(sessionId),
                "HistoryMsgReq",
                converted,
                RemoteResponseCallback(sessionId, continuation as Continuation<Any>, this, latestMsgId)
            )
        } else {
            LogTagMessageCenter.warn("queryHistoryMessage($sessionId): 请求构建失败")
            continuation.resume(XinYuResult.Failure(-1, "请求构建失败"))
        }
    }
    
    /**
     * 重新生成 AI 回复
     */
    suspend fun refreshAiMessage(sessionId: String, msgId: Long): XinYuResult<ChatMessage?> = suspendCoroutine { continuation ->
        val req = ChatRetryAiReq(sessionId = sessionId, msgId = msgId)
        // The sessionId and msgId of the message to regenerate are packed into ChatRetryAiReq; a
        // null bytes result skips the request.
        val converted = reqToByteArray(req, ChatRetryAiReq.serializer())

        if (converted != null) {
            // RemoteResponseCallback type 4 (REFRESH_AI_MESSAGE) resumes with the new AI message.
            pubSubManager.sendRequest(
                getSessionChannelSubModel(sessionId),
                "ChatRetryAiReq",
                converted,
                RemoteResponseCallback(4, msgId, this, sessionId, continuation as Continuation<Any>)
            )
        } else {
            LogTagMessageCenter.warn("refreshAiMessage($sessionId, $msgId): 请求构建失败")
            continuation.resume(XinYuResult.Failure(-1, "请求构建失败"))
        }
    }
    
    /**
     * 标记消息已读
     */
    fun markMessageAsRead(sessionId: String) {
        // markMessageAsRead does not suspend and returns nothing, so the caller cannot learn
        // whether the server accepted the read mark.
        val req = ChatReadReq(sessionId = sessionId)
        val converted = reqToByteArray(req, ChatReadReq.serializer())
        
        if (converted != null) {
            pubSubManager.sendRequest(
                getSessionChannelSubModel(sessionId),
                "ChatReadReq",
                converted,
                object : MessageCallback {
                    // A reply is ignored on purpose; only failures below have any effect, and they
                    // are just logged.
                    override fun onMessage(msg: ChannelMessage) = Unit

                    override fun onFail(code: Int, msg: String?) {
                        LogTagMessageCenter.warn("markMessageAsRead($sessionId): ($code) $msg")
                    }
                }
            )
        } else {
            // With no request built, nothing is sent and nothing is retried; the read state is
            // simply left as it was.
            LogTagMessageCenter.warn("markMessageAsRead($sessionId): 请求构建失败")
        }
    }
    
    /**
     * 请求灵感（会话 channel 上的 InspirationReq）；code 0 的 InspirationRsp 为成功
     */
    suspend fun fetchInspiration(sessionId: String): XinYuResult<InspirationRsp> = suspendCancellableCoroutine { continuation ->
        val converted = reqToByteArray(InspirationReq(sessionId), InspirationReq.serializer())
        // Unlike the other pub/sub methods, this one uses suspendCancellableCoroutine. If the
        // caller is cancelled, a later resume from the callback is ignored by the cancellable
        // continuation.
        if (converted == null) {
            LogTagMessageCenter.warn("fetchInspiration($sessionId): 请求构建失败")
            continuation.resume(XinYuResult.Failure(-1, "请求构建失败"))
            return@suspendCancellableCoroutine
        }
        pubSubManager.sendRequest(
            getSessionChannelSubModel(sessionId),
            InspirationReq.MESSAGE_NAME,
            converted,
            object : MessageCallback {
                override fun onMessage(msg: ChannelMessage) {
                    val rsp = try {
                        // msg.content is read as UTF-8 JSON. A parse error is logged and yields
                        // null, which turns into Failure(-1, "未知错误") below.
                        MessageUtils.JsonConverter.decodeFromString(InspirationRsp.serializer(), String(msg.content, Charsets.UTF_8))
                    } catch (e: Exception) {
                        LogTagPubSub.warn("decodeFromString<${msg.messageName}> error: ${Log.getStackTraceString(e)}")
                        null
                    }
                    // Only code 0 counts as success. For example, a decoded rsp with code 1001 and
                    // message "busy" resumes with Failure(1001, "busy").
                    continuation.resume(
                        if (rsp != null && rsp.code == 0) XinYuResult.Success(rsp, rsp.message)
                        else XinYuResult.Failure(rsp?.code ?: -1, rsp?.message ?: "未知错误")
                    )
                }

                override fun onFail(code: Int, msg: String?) {
                    LogTagMessageCenter.warn("fetchInspiration($sessionId): 请求失败 ($code) $msg")
                    // The failure code is kept as is. The text comes from networkUtil.errorMessage
                    // in the MessageUtils scope, with a null msg replaced by "未知错误" first.
                    continuation.resume(XinYuResult.Failure(code, with(MessageUtils) { networkUtil.errorMessage(code, msg ?: "未知错误") }))
                }
            }
        )
    }

    /**
     * 恢复流式消息
     */
    fun resumeStreamMessage(
        sessionId: String,
        startChunkIndex: Long,
        callback: ResumeStreamCallback
    ) {
        // The channel is looked up once and shared by the readiness check and the restore task, so
        // both use the same SubModel, including the fallback when the cache misses.
        val subModel = getSessionChannelSubModel(sessionId)
        
        // Kind 2: chunks go to the repository's handleSessionStreamingChunk, failures to callback.
        val pubSubCallback = ChannelMessageHandler(sessionId, startChunkIndex, callback, this, 2)

        // When offline, the handler is told through onSubscribed with code -1 and false, and the
        // method returns. No task is created or queued, so nothing resumes the stream by itself
        // later.
        if (!pubSubManager.networkUtil.hasInternetConnection()) {
            LogTagPubSub.warn("恢复流式消息 -> 网络不可用")
            pubSubCallback.onSubscribed("当前网络不可用，请检查网络连接", -1, false)
            return
        }
        
        // 检查 channel 是否就绪
        val pubSubRequest = StreamRestoreTask(
            subModel,
            pubSubManager,
            startChunkIndex,
            pubSubCallback
        )
        
        // A ready channel runs the task at once on the calling thread. Otherwise the task is
        // stored in pendingSends with its SubModel, and this method does not run it.
        if (pubSubManager.isChannelReady(subModel)) {
            // Channel 就绪，执行请求
            pubSubRequest.run()
        } else {
            // Channel 未就绪，加入待处理队列
            pubSubManager.pendingSends.add(
                ChannelPendingRequest(
                    subModel = subModel,
                    runnable = pubSubRequest
                )
            )
        }
    }
    
    /**
     * 获取会话的 channel SubModel，缓存未命中时返回单聊的兜底 SubModel（不写入缓存）
     */
    fun getSessionChannelSubModel(sessionId: String): SubModel {
        // A cache miss builds a fallback on the short-chat topic but does not store it, so every
        // miss logs again. Until createSessionSubModel registers the session, group or star-dream
        // sessions are sent on the short-chat topic. For example, sessionId "42" gives channel
        // "chat_session_42".
        return sessionSubModels[sessionId] ?: run {
            LogTagMessageCenter.error("getSessionChannelSubModel cache miss for $sessionId, using fallback", false)
            SubModel("soul_haven_short_chat_topic", "chat_session_$sessionId")
        }
    }
    
    /**
     * 创建会话的 channel SubModel
     */
    fun createSessionSubModel(chatType: Int, sessionId: String): SubModel {
        // The channel id depends only on sessionId, in the same form as the fallback channel;
        // chatType only chooses the topic.
        val channelId = "chat_session_$sessionId"
        // 0 maps to SHORT_CHAT, 1 to GROUP_CHAT, and both 2 and 3 to STAR_DREAM. Any other value,
        // such as 7, is logged and treated as SHORT_CHAT.
        val type = when (chatType) {
            0 -> SessionType.SHORT_CHAT
            1 -> SessionType.GROUP_CHAT
            2, 3 -> SessionType.STAR_DREAM
            else -> {
                LogTagChat.error("SessionType.fromChatType: unknown chatType=$chatType, defaulting to SHORT_CHAT", false)
                SessionType.SHORT_CHAT
            }
        }
        
        // The new SubModel replaces any earlier entry for the same sessionId, so the latest call
        // decides which topic later requests use.
        return SubModel(type.topic, channelId).also {
            sessionSubModels[sessionId] = it
        }
    }
    
    /**
     * 上报用户点赞/点踩反馈
     * type=1 时 flag 作为点赞标记
     * 其他 type 时 flag 作为点踩标记，content 为点踩原因
     */
    suspend fun feedbackMessage(sessionId: String, msgId: Long, type: Int, flag: Boolean, content: String?): XinYuResult<ChatMessage> = suspendCoroutine { continuation ->
        val req = if (type == 1) FeedbackMsgReq(
            msgId = msgId,
            sessionId = sessionId,
            upvote = flag
        ) else FeedbackMsgReq(
            msgId = msgId,
            sessionId = sessionId,
            respond = flag,
            dislikeReason = content
        )
        // For type 1 only upvote is set and content is dropped. For any other type, flag goes into
        // respond and content into dislikeReason; for example, type 2, flag true and content
        // "slow" sends respond=true with dislikeReason "slow".
        val convertedData = reqToByteArray(req, FeedbackMsgReq.serializer())
        
        if (convertedData != null) {
            // The raw continuation goes to FeedbackMessageCallback together with type and msgId,
            // and the caller stays suspended until that callback resumes it.
            pubSubManager.sendRequest(
                getSessionChannelSubModel(sessionId),
                "FeedbackMsgReq",
                convertedData,
                FeedbackMessageCallback(type, msgId, this, sessionId, continuation)
            )
        } else {
            LogTagMessageCenter.warn("feedbackMessage($sessionId, $msgId, $type): 请求构建失败")
            continuation.resume(XinYuResult.Failure(-1, "请求构建失败"))
        }
    }

    /**
     * 为指定消息生成语音 URL
     * POST /app/chat/message/tts
     */
    suspend fun synthesizeMessageVoice(
            sessionId: String,
            messageId: Long,
            text: String
    ): XinYuResult<MessageVoiceTtsData> {
        return try {
            // Text that is blank or only whitespace becomes null. The result is sent in the
            // language field of the request.
            val requestText = text.takeIf { it.isNotBlank() }
            val requestBody = MessageVoiceTtsRequest(
                    sessionId = sessionId,
                    msgId = messageId,
                    language = requestText
            )
            val response = apiService.httpClient.request {
                url(ApiService.getBaseUrl() + "/app/chat/message/tts")
                contentType(ContentType.Application.Json)
                setBody<Any>(requestBody)
                timeout {
                    // These 12-second request and socket timeouts apply to this call only and
                    // replace the client's defaults for it.
                    requestTimeoutMillis = 12000L
                    socketTimeoutMillis = 12000L
                }
                method = HttpMethod.Post
            }
            val rsp = response.body<ApiResponse<MessageVoiceTtsData>>()
            val resultData = rsp.data
            // A null audioUrl becomes empty and the rest is trimmed. An empty or whitespace-only
            // URL therefore fails even when rsp reports success, and " a.mp3 " becomes "a.mp3".
            val responseAudioUrl = resultData?.audioUrl.orEmpty().trim()
            return if (rsp.isSuccess() && resultData != null && responseAudioUrl.isNotEmpty()) {
                // The returned data is a copy holding the trimmed URL, so callers never see the
                // surrounding whitespace.
                XinYuResult.Success(
                        resultData.copy(audioUrl = responseAudioUrl),
                        rsp.msg ?: ""
                )
            } else {
                LogTagMessageCenter.error(
                        "synthesizeMessageVoice failed: sessionId=$sessionId, msgId=$messageId, code=${rsp.code}, msg=${rsp.msg}",
                        true
                )
                // A missing response code becomes -1 and a missing message becomes "未知错误".
                XinYuResult.Failure(rsp.code ?: -1, rsp.msg ?: "未知错误")
            }
        } catch (e: Exception) {
            // Only the exception class name is logged; the exception message goes into the
            // returned Failure.
            LogTagMessageCenter.error(
                    "synthesizeMessageVoice exception: sessionId=$sessionId, msgId=$messageId, type=${e::class.java.simpleName}",
                    true
            )
            XinYuResult.Failure(-1, e.message ?: "未知错误")
        }
    }

    /**
     * Posts to the web host chosen below rather than to ApiService.getBaseUrl(). The result is a
     * Success only when the response passes both of its success flags.
     */
    suspend fun claimRoleRelationUpgradePopup(
        noticeId: String,
        language: String
    ): XinYuResult<ClaimRoleRelationUpgradePopupResp> {
        return try {
            val debugManager = ChatAction.debugManager
            // A missing debug manager counts as the test environment, so production is chosen only
            // when one exists and reports false.
            // The backend stand-in setting (xinyu.web.base_url) wins over the placeholder hosts.
            val baseUrl = System.getProperty("xinyu.web.base_url") ?: if (debugManager?.isUseTestEnvironment() ?: true) {
                "https://mobile-test.web.example/app-web"
            } else {
                "https://m.web.example/app-web"
            }
            val url = "$baseUrl/character/role-relation-upgrade-popup/claim"
            // A blank noticeId, such as "" or "  ", is sent as "0". The log lines below still show
            // the value the caller passed in.
            val normalizedNoticeId = noticeId.ifBlank { "0" }
            val requestBody = ClaimRoleRelationUpgradePopupReq(
                noticeId = normalizedNoticeId,
                language = language
            )
            val response = apiService.httpClient.request {
                url(url)
                contentType(ContentType.Application.Json)
                setBody<Any>(requestBody)
                method = HttpMethod.Post
            }
            val rsp = response.body<ClaimRoleRelationUpgradePopupResp>()
            // isSuccess and success must both be true. A response that reports isSuccess but
            // success=false is still a Failure.
            if (rsp.isSuccess && rsp.success) {
                XinYuResult.Success(rsp, rsp.msg ?: "")
            } else {
                LogTagMessageCenter.error(
                    "claimRoleRelationUpgradePopup(noticeId=$noticeId): 失败 -> (${rsp.code}) ${rsp.msg}, success=${rsp.success}",
                    true
                )
                XinYuResult.Failure(rsp.code ?: -1, rsp.msg ?: "未知错误")
            }
        } catch (e: Exception) {
            // Exceptions are logged at warn level, while a non-success response is logged as an
            // error.
            LogTagMessageCenter.warn("claimRoleRelationUpgradePopup(noticeId=$noticeId): 异常 -> ${e.message}")
            XinYuResult.Failure(-1, e.message ?: "未知错误")
        }
    }
    
    /**
     * 获取升级弹窗精细数据
     * GET /bond/upgrade-banner/detail?characterId={characterId}&majorLevel={majorLevel}
     *
     * @param characterId 当前伙伴 ID
     * @param majorLevel 要查询的大阶段
     */
    suspend fun getUpgradeBannerDetail(characterId: Long, majorLevel: Int): XinYuResult<UpgradeBannerDetailRsp> {
        return try {
            // Both values become query parameters. Ktor's parameter turns the Long and Int into
            // strings, for example characterId=12&majorLevel=3.
            val params = mapOf(
                "characterId" to characterId,
                "majorLevel" to majorLevel
            )
            val response = apiService.httpClient.request {
                url(ApiService.getBaseUrl() + "/bond/upgrade-banner/detail")
                params.forEach { (key, value) -> parameter(key, value) }
                method = HttpMethod.Get
            }
            val rsp = response.body<ApiResponse<UpgradeBannerDetailRsp>>()
            val data = rsp.data
            // A success response with null data still counts as a Failure, so Success always
            // carries data that is not null.
            if (rsp.isSuccess() && data != null) {
                XinYuResult.Success(data, "")
            } else {
                LogTagMessageCenter.warn("getUpgradeBannerDetail(characterId=$characterId, majorLevel=$majorLevel): 失败 -> (${rsp.code}) ${rsp.msg}")
                XinYuResult.Failure(rsp.code ?: -1, rsp.msg ?: "未知错误")
            }
        } catch (e: Exception) {
            LogTagMessageCenter.warn("getUpgradeBannerDetail(characterId=$characterId): 异常 -> ${e.message}")
            XinYuResult.Failure(-1, e.message ?: "未知错误")
        }
    }

    // ================== 会话详情查询 ==================
    
    /**
     * 查询群聊会话详情
     * GET /group-chat/api/v1/session/detail?sessionId={sessionId}
     */
    suspend fun getGroupChatSessionDetailHttp(sessionId: String): XinYuResult<ChatSessionDetailRsp> {
        // Same flow as getShortChatSessionDetailHttp; the two differ only in the group-chat path
        // and the log tag.
        return try {
            val params = mapOf("sessionId" to sessionId)
            val response = apiService.httpClient.request {
                url(ApiService.getBaseUrl() + "/group-chat/api/v1/session/detail")
                params.forEach { (key, value) -> parameter(key, value) }
                method = HttpMethod.Get
            }
            val rsp = response.body<ApiResponse<ChatSessionDetailRsp>>()
            val data = rsp.data
            if (rsp.isSuccess() && data != null) {
                XinYuResult.Success(data, "")
            } else {
                LogTagMessageCenter.warn("getGroupChatSessionDetailHttp($sessionId): 失败 -> (${rsp.code}) ${rsp.msg}")
                XinYuResult.Failure(rsp.code ?: -1, rsp.msg ?: "未知错误")
            }
        } catch (e: Exception) {
            LogTagMessageCenter.warn("getGroupChatSessionDetailHttp($sessionId): 异常 -> ${e.message}")
            XinYuResult.Failure(-1, e.message ?: "未知错误")
        }
    }

    /**
     * 查询单聊会话详情
     * GET /short-chat/api/v1/session/detail?sessionId={sessionId}
     */
    suspend fun getShortChatSessionDetailHttp(sessionId: String): XinYuResult<ChatSessionDetailRsp> {
        // Same flow as getGroupChatSessionDetailHttp; the two differ only in the short-chat path
        // and the log tag.
        return try {
            val params = mapOf("sessionId" to sessionId)
            val response = apiService.httpClient.request {
                url(ApiService.getBaseUrl() + "/short-chat/api/v1/session/detail")
                params.forEach { (key, value) -> parameter(key, value) }
                method = HttpMethod.Get
            }
            val rsp = response.body<ApiResponse<ChatSessionDetailRsp>>()
            val data = rsp.data
            if (rsp.isSuccess() && data != null) {
                XinYuResult.Success(data, "")
            } else {
                LogTagMessageCenter.warn("getShortChatSessionDetailHttp($sessionId): 失败 -> (${rsp.code}) ${rsp.msg}")
                XinYuResult.Failure(rsp.code ?: -1, rsp.msg ?: "未知错误")
            }
        } catch (e: Exception) {
            LogTagMessageCenter.warn("getShortChatSessionDetailHttp($sessionId): 异常 -> ${e.message}")
            XinYuResult.Failure(-1, e.message ?: "未知错误")
        }
    }

    /**
     * 按伙伴删除会话（characterId=0，sessionType=0）
     * POST /session/manage/delete/by/characterId
     */
    suspend fun deleteAllSessionsByCharacter(): XinYuResult<Boolean> {
        // The request always uses characterId 0 and sourceType 0, with no parameters from the
        // caller.
        LogTagMessageCenter.info("deleteAllSessionsByCharacter(0, 0): 发送HTTP请求", false)
        
        val requestBody = DeleteAllSessionsByCharacterRequest(
            characterId = 0L,
            sourceType = 0
        )
        // Exceptions become ApiResponse.networkErrorResponse() instead of returning early, so
        // network errors pass through the same isSuccess check below as server replies.
        val resp: ApiResponse<Boolean> = try {
            val response = apiService.httpClient.request {
                url(ApiService.getBaseUrl() + "/session/manage/delete/by/characterId")
                contentType(ContentType.Application.Json)
                setBody<Any>(requestBody)
                method = HttpMethod.Post
            }
            response.body<ApiResponse<Boolean>>()
        } catch (e: Exception) {
            LogTagNetwork.warn("网络请求失败: ${Log.getStackTraceString(e)}")
            ApiResponse.networkErrorResponse()
        }
        
        return if (resp.isSuccess()) {
            LogTagMessageCenter.info("deleteAllSessionsByCharacter(0): HTTP请求成功", false)
            // When the request succeeds, a null data is reported as true and a null msg as "删除成功".
            XinYuResult.Success(resp.data ?: true, resp.msg ?: "删除成功")
        } else {
            LogTagMessageCenter.warn("deleteAllSessionsByCharacter(0): HTTP请求返回错误 (${resp.code}) ${resp.msg}")
            XinYuResult.Failure(resp.code ?: -1, resp.msg ?: "删除失败")
        }
    }
    
    // ================== 私有工具方法 ==================
    
    /**
     * 将请求数据序列化为字节数组，失败时返回 null
     */
    private fun <T : Any> reqToByteArray(data: T, serializer: SerializationStrategy<T>): ByteArray? {
        // Every pub/sub method here serializes its request through this helper. Kotlin's
        // toByteArray encodes as UTF-8, which matches the UTF-8 decoding used for replies in
        // fetchInspiration.
        return try {
            MessageUtils.JsonConverter.encodeToString(serializer, data).toByteArray()
        } catch (e: Exception) {
            LogTagPubSub.warn("reqToByteArray error: ${Log.getStackTraceString(e)}")
            null
        }
    }

    /**
     * Builds the request by hand with HttpRequestBuilder and runs it through HttpStatement,
     * instead of using the request DSL of the other HTTP methods; the path is the generic chat
     * session detail.
     */
    suspend fun getSessionDetailHttp(
        sessionId: String
    ): XinYuResult<ChatSessionDetailRsp> {
        val tag = "getSessionDetailHttp($sessionId)"
        return try {
            // GET request: headers first, then query parameters
            val params = mapOf("sessionId" to sessionId)
            // The headers map is empty, so the header loop below adds nothing.
            val headers = emptyMap<String, String>()
            val builder = HttpRequestBuilder()
            builder.url(ApiService.getBaseUrl() + "/chat/api/v1/session/detail")
            for ((key, value) in headers) {
                builder.header(key, value)
            }
            for ((key, value) in params) {
                builder.parameter(key, value)
            }
            builder.method = HttpMethod.Get
            val httpResponse = HttpStatement(builder, apiService.httpClient).execute()
            val response = httpResponse.body<ApiResponse<ChatSessionDetailRsp>>()
            val code = response.code
            // Success needs response.isSuccess and data that is not null. Failure text comes from
            // response.message, with a null code giving -1.
            if (response.isSuccess && response.data != null) {
                XinYuResult.Success(response.data, "")
            } else {
                val errorCode = code ?: -1
                val errorMsg = response.message ?: "未知错误"
                LogTagMessageCenter.warn("$tag: 失败 -> ($code) ${response.message}")
                XinYuResult.Failure(errorCode, errorMsg)
            }
        } catch (e: Exception) {
            LogTagMessageCenter.warn("$tag: 异常 -> ${e.message}")
            XinYuResult.Failure(code = -1, message = e.message ?: "未知错误")
        }
    }

    /**
     * JSON body for claimRoleRelationUpgradePopup, holding the normalized noticeId and the
     * caller's language.
     */
    @Serializable
    data class ClaimRoleRelationUpgradePopupReq(
        val noticeId: String,
        val language: String
    )
}
