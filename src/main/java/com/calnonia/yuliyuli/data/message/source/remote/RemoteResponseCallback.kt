/*
 * Turns the reply to one pub/sub request into a XinYuResult and resumes the suspended coroutine
 * that is waiting for it. The requestType given at construction picks both the response class that
 * the JSON payload is decoded into and the label used in logs, and any value outside the five
 * private constants is handled as a send-message reply. onMessage decodes the payload through
 * rspFromChannelMessage, and onFail turns a transport error into text through the request's
 * networkUtil. Each branch of either method resumes the continuation exactly once, so that call
 * ends the coroutine's wait.
 */
package com.calnonia.yuliyuli.data.message.source.remote

import android.util.Log
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatDeleteMsgRsp
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatMsgRsp
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatRetryAiRsp
import com.calnonia.yuliyuli.pubsub.model.correspond.EditMessageRsp
import com.calnonia.yuliyuli.pubsub.model.correspond.HistoryMsgRsp
import com.calnonia.yuliyuli.pubsub.model.correspond.QueryMessageRsp
import com.obratec.pubsubsdk.model.ChannelMessage
import connection.MessageUtils
import connection.SanitizedLoggable
import callback2.MessageCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.serialization.decodeFromString

/**
 * 远程应答回调实现
 *
 * 当接口对接方法中传递的回调对象. 该回调对象与 Continuation 相组合, 将相关语义桥接到 Coroutine 层.
 *
 * @field continuation 从调用路径向上传递的 Continuation
 * @field request 当前类的调用发起位置
 * @field requestType 请求类型
 * @field reqMsgId 请求消息 ID
 * @field conversationId 请求会话 id
 *
 * 回调方法
 * @field onMessage 正常应答回调
 * @field onFail 错误应答回调
 *
 * @see MessageRemoteDataSourceImpl
 */
class RemoteResponseCallback(
    private val requestType: Int,
    private val reqMsgId: Long,
    private val request: MessageRemoteDataSourceImpl,
    private val conversationId: String,
    private val continuation: Continuation<Any>,
) : MessageCallback {
    /**
     * Secondary constructor for history queries: requestType is fixed to QUERY_HISTORY_MESSAGE,
     * and the arguments come in a different order from the primary constructor's.
     */
    constructor(
        conversationId: String,
        continuation: Continuation<Any>,
        request: MessageRemoteDataSourceImpl,
        reqMsgId: Long,
    ) : this(
        requestType = QUERY_HISTORY_MESSAGE,
        reqMsgId = reqMsgId,
        request = request,
        conversationId = conversationId,
        continuation = continuation
    )

    /**
     * A null rsp means decoding failed, so in every branch the null-safe checks send it to the
     * failure path with code -1.
     */
    override fun onMessage(message: ChannelMessage) {
        when (requestType) {
            QUERY_HISTORY_MESSAGE -> {
                val rsp = rspFromChannelMessage<HistoryMsgRsp>(message)
                // A null or undecodable response fails `rsp?.code == 0`, and its failure falls
                // back to code -1 and "未知错误".
                if (rsp?.code == 0) {
                    val messages: List<ChatMessage> = rsp.messages
                    // The first and last msgId are only logged, and an empty batch logs null for
                    // both; the batch is passed on in server order.
                    val oldest = messages.firstOrNull()?.msgId
                    val newest = messages.lastOrNull()?.msgId
                    LogTagMessageCenter.info(
                        "queryHistoryMessage($conversationId): 成功 ${messages.size}条, " +
                                "hasMore=${rsp.hasMore}, reqMsgId=$reqMsgId, serverCursor=${rsp.cursorMsgId}, " +
                                "batchOldest=$oldest, batchNewest=$newest",
                        isLocalFileLog = true
                    )
                    // 无论 hasMore 真假，对调用方而言都是 Success：
                    // - hasMore 通过 msg 传递（"hasMore" / ""）
                    val msg = if (rsp.hasMore) "hasMore" else ""
                    // The hasMore flag is encoded in the message string: hasMore=true resumes
                    // Success(messages, "hasMore"), false resumes Success(messages, "").
                    continuation.resume(XinYuResult.Success(messages, msg))
                } else {
                    LogTagMessageCenter.warn("queryHistoryMessage($conversationId): 请求返回错误 (${rsp?.code ?: -1}) ${rsp?.message}")
                    continuation.resume(XinYuResult.Failure<Any>(rsp?.code ?: -1, rsp?.message ?: "未知错误"))
                }
            }

            EDIT_MESSAGE -> {
                val rsp = rspFromChannelMessage<EditMessageRsp>(message)
                // Success needs both code 0 and non-null data; the smart cast on rsp only holds
                // after the code check.
                if (rsp?.code == 0 && rsp.data != null) {
                    LogTagMessageCenter.info(
                        "editMessage($conversationId, $reqMsgId): 请求成功 -> ${rsp.data.print()}",
                        isLocalFileLog = true
                    )
                    continuation.resume(XinYuResult.Success(rsp.data, ""))
                } else {
                    // Code 0 with null data yields "请求响应为空"; otherwise the server message is used,
                    // and a missing message then becomes "未知错误" below. Example: rsp null gives
                    // Failure(-1, "未知错误").
                    val msg = if (rsp?.code == 0 && rsp.data == null) {
                        "请求响应为空"
                    } else {
                        rsp?.message
                    }
                    LogTagMessageCenter.warn("editMessage($conversationId, $reqMsgId): 请求返回错误 (${rsp?.code ?: -1}) $msg")
                    continuation.resume(XinYuResult.Failure<Any>(rsp?.code ?: -1, msg ?: "未知错误"))
                }
            }

            REFRESH_AI_MESSAGE -> {
                val rsp = rspFromChannelMessage<ChatRetryAiRsp>(message)
                if (rsp?.code == 0 && rsp.data != null) {
                    // A reply with code 0 and data is still reported as Failure(-1, "大模型调用失败")
                    // when the returned message has msgType 1 and msgSubtype 1.
                    if (rsp.data.msgType == 1 && rsp.data.msgSubtype == 1) {
                        continuation.resume(XinYuResult.Failure<Any>(
                            code = -1,
                            message = "大模型调用失败"
                        ))
                    } else {
                        continuation.resume(XinYuResult.Success(rsp.data, ""))
                    }
                } else {
                    LogTagMessageCenter.warn("refreshAiMessage($conversationId, $reqMsgId): 请求返回错误 (${rsp?.code ?: -1}) ${rsp?.message}")
                    continuation.resume(XinYuResult.Failure<Any>(rsp?.code ?: -1, rsp?.message ?: "未知错误"))
                }
            }

            DELETE_MESSAGE -> {
                val rsp = rspFromChannelMessage<ChatDeleteMsgRsp>(message)
                if (rsp?.code == 0 && rsp.data != null) {
                    LogTagMessageCenter.info(
                        "deleteMessage($conversationId, $reqMsgId): 请求成功",
                        isLocalFileLog = true
                    )
                    // Unlike edit and send, delete passes the server's message text through as the
                    // Success message.
                    continuation.resume(XinYuResult.Success(rsp.data, rsp.message))
                } else {
                    val msg = if (rsp?.code == 0 && rsp.data == null) {
                        "请求响应为空"
                    } else {
                        rsp?.message
                    }
                    LogTagMessageCenter.warn("deleteMessage($conversationId, $reqMsgId): 请求返回错误 (${rsp?.code ?: -1}) $msg")
                    continuation.resume(XinYuResult.Failure<Any>(rsp?.code ?: -1, msg ?: "未知错误"))
                }
            }

            QUERY_MESSAGE -> {
                val rsp = rspFromChannelMessage<QueryMessageRsp>(message)
                if (rsp?.code == 0 && rsp.chatMessage != null) {
                    // Query success is not logged; only failures reach the warn log.
                    continuation.resume(XinYuResult.Success(rsp.chatMessage, rsp.message))
                } else {
                    val msg = if (rsp?.code == 0 && rsp.chatMessage == null) {
                        "请求响应为空"
                    } else {
                        rsp?.message
                    }
                    LogTagMessageCenter.warn("queryMessage($conversationId, $reqMsgId): 请求返回错误 (${rsp?.code ?: -1}) $msg")
                    continuation.resume(XinYuResult.Failure<Any>(rsp?.code ?: -1, msg ?: "未知错误"))
                }
            }

            // 其余请求类型均为发送消息
            else -> {
                // Reached for every requestType not matched above, including any int outside 0..4.
                val rsp = rspFromChannelMessage<ChatMsgRsp>(message)
                if (rsp?.code == 0 && rsp.data != null) {
                    LogTagMessageCenter.info(
                        "sendMessage($conversationId, $reqMsgId): 请求成功 -> ${rsp.data.print()}",
                        isLocalFileLog = false
                    )
                    // relationId 为空且应答带有 reqMsgId 时，用应答的 reqMsgId 补全消息
                    val data = if (rsp.data.relationId == null && rsp.reqMsgId != null) {
                        // copy leaves the decoded data untouched and returns a new value. Example:
                        // relationId null and rsp.reqMsgId 42 give data with relationId 42, while
                        // a non-null relationId is kept as is.
                        rsp.data.copy(relationId = rsp.reqMsgId)
                    } else {
                        rsp.data
                    }
                    continuation.resume(XinYuResult.Success(data, ""))
                } else {
                    val msg = if (rsp?.code == 0 && rsp.data == null) {
                        "请求响应为空"
                    } else {
                        rsp?.message
                    }
                    LogTagMessageCenter.warn("sendMessage($conversationId, $reqMsgId): 请求返回错误 (${rsp?.code ?: -1}) $msg")
                    continuation.resume(XinYuResult.Failure<Any>(rsp?.code ?: -1, msg ?: "未知错误"))
                }
            }
        }
    }

    /**
     * Every branch does the same work and differs only in its log label, so the code passed to
     * Failure is always the transport code, not -1.
     */
    override fun onFail(code: Int, msg: String?) {
        when (requestType) {
            REFRESH_AI_MESSAGE -> {
                LogTagMessageCenter.warn("refreshAiMessage($conversationId, $reqMsgId): 请求失败 ($code) $msg")
                // with(MessageUtils) brings errorMessage into scope as an extension on
                // networkUtil; a null msg is passed as "", and a null result becomes "未知错误".
                val errMsg = with(MessageUtils) { request.networkUtil.errorMessage(code, msg ?: "") }
                continuation.resume(XinYuResult.Failure<Any>(code, errMsg ?: "未知错误"))
            }

            DELETE_MESSAGE -> {
                LogTagMessageCenter.warn("deleteMessage($conversationId, $reqMsgId): 请求失败 ($code) $msg")
                val errMsg = with(MessageUtils) { request.networkUtil.errorMessage(code, msg ?: "") }
                continuation.resume(XinYuResult.Failure<Any>(code, errMsg ?: "未知错误"))
            }

            QUERY_HISTORY_MESSAGE -> {
                LogTagMessageCenter.warn("queryHistoryMessage($conversationId): 请求失败 ($code) $msg")
                val errMsg = with(MessageUtils) { request.networkUtil.errorMessage(code, msg ?: "") }
                continuation.resume(XinYuResult.Failure<Any>(code, errMsg ?: "未知错误"))
            }

            QUERY_MESSAGE -> {
                LogTagMessageCenter.warn("queryMessage($conversationId, $reqMsgId): 请求失败 ($code) $msg")
                val errMsg = with(MessageUtils) { request.networkUtil.errorMessage(code, msg ?: "") }
                continuation.resume(XinYuResult.Failure<Any>(code, errMsg ?: "未知错误"))
            }

            EDIT_MESSAGE -> {
                LogTagMessageCenter.warn("editMessage($conversationId, $reqMsgId): 请求失败 ($code) $msg")
                val errMsg = with(MessageUtils) { request.networkUtil.errorMessage(code, msg ?: "") }
                continuation.resume(XinYuResult.Failure<Any>(code, errMsg ?: "未知错误"))
            }

            else -> {
                LogTagMessageCenter.warn("sendMessage($conversationId, $reqMsgId): 请求失败 ($code) $msg")
                val errMsg = with(MessageUtils) { request.networkUtil.errorMessage(code, msg ?: "") }
                continuation.resume(XinYuResult.Failure<Any>(code, errMsg ?: "未知错误"))
            }
        }
    }

    /**
     * 将频道消息内容按 UTF-8 解码为应答对象, 解析失败时记录日志并返回 null.
     */
    private inline fun <reified T> rspFromChannelMessage(message: ChannelMessage): T? {
        // Any exception from the byte conversion, the JSON decode or the logging is caught and
        // becomes null, so callers only ever see a response or null.
        return try {
            val content = String(message.content, Charsets.UTF_8)
            // The function is inline with a reified T, so decodeFromString picks the serializer of
            // the concrete response class chosen by the caller's branch.
            val rsp = MessageUtils.JsonConverter.decodeFromString<T>(content)
            // Responses that implement SanitizedLoggable log their sanitized form instead of
            // toString.
            val log = if (rsp is SanitizedLoggable) rsp.toSanitizedLog() else rsp.toString()
            LogTagPubSub.debug("rspFromChannelMessage(${message.messageName}): $log", false)
            rsp
        } catch (e: Exception) {
            LogTagPubSub.warn("decodeFromString<${message.messageName}> error: ${Log.getStackTraceString(e)}")
            null
        }
    }

    /**
     * Values of requestType; the send-message case has no constant and is selected by any other
     * value.
     */
    private companion object {
        const val DELETE_MESSAGE = 0
        const val EDIT_MESSAGE = 1
        const val QUERY_HISTORY_MESSAGE = 2
        const val QUERY_MESSAGE = 3
        const val REFRESH_AI_MESSAGE = 4
    }
}
