/*
 * Adapts PubSub channel callbacks to the message data source for four request kinds chosen by
 * kind. Kind 0 handles onMessage and onFail and resumes a waiting coroutine with an XinYuResult
 * through repository.resumeOnce. The other kinds handle onStreamStatus, onMessageAck, onCode and
 * onSubscribed and report to their business callback. Every response path decodes the content as
 * UTF-8 JSON with the shared converter, logs a sanitized form, turns any decode exception into
 * null, then picks success or failure. target and callback are cast unchecked per kind.
 */
package com.calnonia.yuliyuli.data.message.source.remote;

import android.util.Log;



import callback2.MessageCallback;
import callback2.StreamCallback;

import com.calnonia.yuliyuli.core.repository.XinYuResult;
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter;
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub;
import com.calnonia.yuliyuli.core.util.log.AppLogger;
import com.calnonia.yuliyuli.data.message.repository.AiRefreshCallback;
import com.calnonia.yuliyuli.data.message.repository.MessageRepositoryImpl;
import com.calnonia.yuliyuli.data.message.repository.ResumeStreamCallback;
import com.calnonia.yuliyuli.data.message.repository.SendStreamCallback;
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage;
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessageChunk;
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatMsgRsp;
import com.calnonia.yuliyuli.pubsub.model.correspond.ChatRetryAiRsp;
import com.calnonia.yuliyuli.pubsub.model.correspond.CreateSessionRsp;
import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;
import com.obratec.pubsubsdk.model.ChannelMessage;
import com.obratec.pubsubsdk.stream.StreamingMessageManager;
import com.obratec.pubsubsdk.stream.StreamingStatus;

import connection.SanitizedLoggable;
import connection.MessageUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.text.Charsets;

import kotlinx.coroutines.CancellableContinuation;

/**
 * PubSub 通道请求回调<br>
 * kind 指定本回调所属的请求：0 createSession，1 refreshAiStreamMessage，2 resumeStreamMessage，其他 sendStreamMessage。
 */
public final class ChannelMessageHandler implements MessageCallback, StreamCallback {

    // 请求类别
    public final int kind;
    // 日志中标识本次调用的编号
    public final long callId;
    // 所属数据源
    public final MessageRemoteDataSourceImpl repository;
    // createSession 时为待恢复的协程，其他类别为日志中的标识字符串
    public final Object target;
    // createSession 时为恢复标记，其他类别为业务回调
    public final Object callback;

    /**
     * Constructor for the streaming kinds. callback must match kind: AiRefreshCallback for 1,
     * ResumeStreamCallback for 2, SendStreamCallback for any other value. Each handler casts
     * without checking, so a mismatch ends in a ClassCastException. target is only used as a label
     * in log lines.
     */
    public ChannelMessageHandler(String target, long callId, Object callback, MessageRemoteDataSourceImpl repository, int kind) {
        this.kind = kind;
        this.target = target;
        this.callId = callId;
        this.callback = callback;
        this.repository = repository;
    }

    /**
     * Constructor for createSession. It fixes kind to 0 and stores the continuation and resume
     * flag in the generic target and callback fields. onMessage and onFail both pass this same
     * flag to resumeOnce, so the two paths share one guard.
     */
    public ChannelMessageHandler(long callId, MessageRemoteDataSourceImpl repository, CancellableContinuation continuation, AtomicBoolean resumed) {
        this.kind = 0;
        this.callId = callId;
        this.repository = repository;
        this.target = continuation;
        this.callback = resumed;
    }

    private void ignoreAck(ChannelMessage message, long requestId) {}

    // createSession 的响应处理
    @Override
    public void onMessage(ChannelMessage channelMessage) {
        // These casts ignore kind, so onMessage only works on an instance built with the
        // createSession constructor.
        final AtomicBoolean resumed = (AtomicBoolean) this.callback;
        final CancellableContinuation continuation = (CancellableContinuation) this.target;
        final LogTagPubSub pubSubTag = LogTagPubSub.INSTANCE;
        Object decoded;
        try {
            // A null content array makes the String constructor throw. The catch below turns that,
            // like malformed JSON, into a null response.
            String body = new String(channelMessage.getContent(), Charsets.UTF_8);
            decoded = MessageUtils.getJsonConverter().decodeFromString(CreateSessionRsp.Companion.serializer(), body);
            // Responses that implement SanitizedLoggable are logged through toSanitizedLog;
            // anything else falls back to String.valueOf.
            String logText = !(decoded instanceof SanitizedLoggable) ? String.valueOf(decoded) : ((SanitizedLoggable) decoded).toSanitizedLog();
            pubSubTag.debug("rspFromChannelMessage(" + channelMessage.getMessageName() + "): " + logText, false);
        } catch (Exception e) {
            pubSubTag.warn("decodeFromString<" + channelMessage.getMessageName() + "> error: " + Log.getStackTraceString(e));
            decoded = null;
        }
        final CreateSessionRsp rsp = (CreateSessionRsp) decoded;
        final long id = this.callId;
        final AppLogger defaultTag = LogTagMessageCenter.INSTANCE;
        // Success needs code 0 and a non-empty sessionId. For example, code 0 with sessionId ""
        // does not return here and goes to the failure path as Failure(0, message).
        if (rsp != null && rsp.getCode() == 0) {
            final String sessionId = rsp.getSessionId();
            if (sessionId != null && sessionId.length() != 0) {
                defaultTag.info(("createSession(" + id + "): 请求成功"), false);
                // The success value pairs the session id with the isNewSession flag, and the
                // message is an empty string.
                this.repository.resumeOnce(continuation, new XinYuResult.Success<>(new Pair<>(rsp.getSessionId(), rsp.isNewSession()), ""), resumed);
                return;
            }
        }

        // This log line uses -1 when decoding failed and prints a missing description as "null".
        // The result built below differs and uses a fallback text instead.
        final StringBuilder builder = new StringBuilder("createSession(");
        builder.append(id);
        builder.append("): 请求返回错误 (");
        int code = -1;
        if (rsp != null) {
            code = rsp.getCode();
        }

        builder.append(code);
        builder.append(") ");
        String description;
        if (rsp != null) {
            description = rsp.getMessage();
        } else {
            description = null;
        }

        builder.append(description);
        defaultTag.warn(builder.toString());

        // Code and description are read again for the result, and a null description becomes
        // "未知错误". Traced: rsp null gives Failure(-1, "未知错误"). Code 5 with message null gives
        // Failure(5, "未知错误").
        code = -1;
        if (rsp != null) {
            code = rsp.getCode();
        }

        if (rsp != null) {
            description = rsp.getMessage();
        } else {
            description = null;
        }
        if (description == null) {
            description = "未知错误";
        }
        this.repository.resumeOnce(continuation, new XinYuResult.Failure<>(code, description), resumed);
    }

    // 流式消息片段处理
    @Override
    public void onStreamStatus(ChannelMessage message, StreamingStatus status) {
        // Each kind decodes the chunk the same way but has its own callback and log label. Kind 0
        // is not listed, so it would reach default and fail the SendStreamCallback cast.
        switch (this.kind) {
            case 1: {
                final AiRefreshCallback refreshCallback = (AiRefreshCallback) this.callback;
                final LogTagPubSub pubSubTag = LogTagPubSub.INSTANCE;
                final String tag = (String) this.target;
                final long id = this.callId;
                // Logs the stream status of each incoming chunk before decoding, so even chunks
                // that fail to decode leave a trace.
                String text = new StringBuilder("refreshAiStreamMessage(" + tag + ", " + id)
                        .append("): 收到流式chunk streamStatus=").append(status).toString();
                final AppLogger defaultTag = LogTagMessageCenter.INSTANCE;
                defaultTag.info(text, false);
                Object decoded;
                try {
                    String body = new String(message.getContent(), Charsets.UTF_8);
                    decoded = MessageUtils.getJsonConverter().decodeFromString(ChatMessageChunk.Companion.serializer(), body);
                    String logText = !(decoded instanceof SanitizedLoggable) ? String.valueOf(decoded) : ((SanitizedLoggable) decoded).toSanitizedLog();
                    pubSubTag.debug("rspFromChannelMessage(" + message.getMessageName() + "): " + logText, false);
                } catch (Exception e) {
                    pubSubTag.warn("decodeFromString<" + message.getMessageName() + "> error: " + Log.getStackTraceString(e));
                    decoded = null;
                }
                final ChatMessageChunk chunk = (ChatMessageChunk) decoded;
                if (chunk != null) {
                    // A decoded chunk goes to handleSessionStreamingChunk on the repository held
                    // by the callback, together with its session state, the stream status and its
                    // session id.
                    refreshCallback.getThis_().handleSessionStreamingChunk(refreshCallback.getSessionState(), status, chunk, refreshCallback.getSessionId());
                } else {
                    byte[] content = message.getContent();
                    // The raw length is logged so an empty payload can be told apart from a
                    // malformed one. It stays null when content is null, which is also a case
                    // where decoding fails.
                    Integer contentLength = content != null ? Integer.valueOf(content.length) : null;
                    defaultTag.warn(new StringBuilder("refreshAiStreamMessage(" + tag + ", " + id)
                            .append("): 流式消息片段解析失败, rawContentLen=")
                            .append(contentLength).toString());
                    // A chunk that fails to parse reports code -1 with the last flag false. This
                    // matches the value onSubscribed passes when isStreamingError is true.
                    // Acknowledgement failures in onMessageAck pass true.
                    refreshCallback.onFailure("流式消息片段解析失败", -1, false);
                }
                return;
            }
            case 2: {
                final ResumeStreamCallback resumeCallback = (ResumeStreamCallback) this.callback;
                final LogTagPubSub pubSubTag = LogTagPubSub.INSTANCE;
                Object decoded;
                try {
                    String body = new String(message.getContent(), Charsets.UTF_8);
                    decoded = MessageUtils.getJsonConverter().decodeFromString(ChatMessageChunk.Companion.serializer(), body);
                    String logText = !(decoded instanceof SanitizedLoggable) ? String.valueOf(decoded) : ((SanitizedLoggable) decoded).toSanitizedLog();
                    pubSubTag.debug("rspFromChannelMessage(" + message.getMessageName() + "): " + logText, false);
                } catch (Exception e) {
                    pubSubTag.warn("decodeFromString<" + message.getMessageName() + "> error: " + Log.getStackTraceString(e));
                    decoded = null;
                }
                final ChatMessageChunk chunk = (ChatMessageChunk) decoded;
                if (chunk != null) {
                    // ResumeStreamCallback exposes repository, session and sessionId as fields,
                    // not through getters as the other two callback types do.
                    resumeCallback.repository.handleSessionStreamingChunk(resumeCallback.session, status, chunk, resumeCallback.sessionId);
                } else {
                    // Unlike the other kinds, this failure log leaves out the raw content length.
                    String text = new StringBuilder("resumeStreamMessage(" + (String) this.target + ", " + this.callId).append("): 流式消息片段解析失败")
                            .toString();
                    LogTagMessageCenter.INSTANCE.warn(text);
                    resumeCallback.onFailure("流式消息片段解析失败", -1, false);
                }
                return;
            }
            default: {
                final SendStreamCallback sendCallback = (SendStreamCallback) this.callback;
                final LogTagPubSub pubSubTag = LogTagPubSub.INSTANCE;
                final String tag = (String) this.target;
                final String messageName = message.getMessageName();
                final long id = this.callId;
                // The send log also records the message name, which the other kinds leave out.
                String text = new StringBuilder("sendStreamMessage(" + tag + ", " + id)
                        .append("): 收到流式chunk streamStatus=").append(status)
                        .append(", messageName=").append(messageName).toString();
                final AppLogger defaultTag = LogTagMessageCenter.INSTANCE;
                defaultTag.info(text, false);
                Object decoded;
                try {
                    String body = new String(message.getContent(), Charsets.UTF_8);
                    decoded = MessageUtils.getJsonConverter().decodeFromString(ChatMessageChunk.Companion.serializer(), body);
                    String logText = !(decoded instanceof SanitizedLoggable) ? String.valueOf(decoded) : ((SanitizedLoggable) decoded).toSanitizedLog();
                    pubSubTag.debug("rspFromChannelMessage(" + message.getMessageName() + "): " + logText, false);
                } catch (Exception e) {
                    pubSubTag.warn("decodeFromString<" + message.getMessageName() + "> error: " + Log.getStackTraceString(e));
                    decoded = null;
                }
                final ChatMessageChunk chunk = (ChatMessageChunk) decoded;
                if (chunk != null) {
                    sendCallback.getThis_().handleSessionStreamingChunk(sendCallback.getSessionState(), status, chunk, sendCallback.getSessionId());
                } else {
                    byte[] content = message.getContent();
                    Integer contentLength = content != null ? Integer.valueOf(content.length) : null;
                    defaultTag.warn(new StringBuilder("sendStreamMessage(" + tag + ", " + id)
                            .append("): 流式消息片段解析失败, rawContentLen=")
                            .append(contentLength).toString());
                    sendCallback.onFailure("流式消息片段解析失败", -1, false);
                }
                return;
            }
        }
    }

    // createSession 的请求失败处理
    @Override
    public void onFail(int code, String description) {
        // Failure of the createSession request itself. It casts target and callback as kind 0
        // does, whatever kind holds.
        LogTagMessageCenter.INSTANCE.warn("createSession(" + callId + "): 请求失败 (" + code + ") " + description);
        CancellableContinuation continuation = (CancellableContinuation) this.target;
        MessageRemoteDataSourceImpl repository = this.repository;
        // MessageUtils.errorMessage builds the user-facing text from the code, the description and
        // the network util. A null result becomes "未知错误" so the Failure always has text.
        String errorMessage = MessageUtils.errorMessage(repository.getNetworkUtil(), code, description);
        repository.resumeOnce(continuation, new XinYuResult.Failure<>(code, errorMessage == null ? "未知错误" : errorMessage), (AtomicBoolean) this.callback);
    }

    // 重试通知
    @Override
    public void onCode(int code) {
        // Retry notifications are only logged at error level with the code before a fixed "/2". No
        // callback is told and no state changes.
        switch (kind) {
            case 1:
                ((AiRefreshCallback) callback).getThis_().getLogger()
                        .error("refreshAiStreamMessage onRetry(" + code + "/2)", true);
                return;
            case 2:
                ((ResumeStreamCallback) callback).repository.getLogger().error("resumeStreamMessage onRetry(" + code + "/2)", true);
                return;
            default: {
                final SendStreamCallback sendCallback = (SendStreamCallback) callback;
                // For sends the log also carries the local message id, to link the retry to the
                // pending message.
                sendCallback.getThis_().getLogger().error("sendStreamMessage onRetry(" + code + "/2), localMsgId=" + sendCallback.getLocalMsgId(), true);
                return;
            }
        }
    }

    @Override
    public void onMessageAck(ChannelMessage rsp, long requestId) {
        // Acknowledgement of a streaming request. Kind 1 decodes a ChatRetryAiRsp, kind 2 ignores
        // the ack, and other kinds decode a ChatMsgRsp.
        switch (this.kind) {
            case 1: {
                final String requestPrefix1 = (String) this.target;
                final LogTagPubSub pubSubTag = LogTagPubSub.INSTANCE;
                final AiRefreshCallback sessionCallback1 = (AiRefreshCallback) this.callback;
                Integer msgSubtype = null;
                Object decoded;
                try {
                    String body = new String(rsp.getContent(), Charsets.UTF_8);
                    decoded = MessageUtils.getJsonConverter().decodeFromString(ChatRetryAiRsp.Companion.serializer(), body);
                    String logText = !(decoded instanceof SanitizedLoggable) ? String.valueOf(decoded) : ((SanitizedLoggable) decoded).toSanitizedLog();
                    pubSubTag.debug("rspFromChannelMessage(" + rsp.getMessageName() + "): " + logText, false);
                } catch (Exception e) {
                    pubSubTag.warn("decodeFromString<" + rsp.getMessageName() + "> error: " + Log.getStackTraceString(e));
                    decoded = null;
                }
                final ChatRetryAiRsp retryRsp = (ChatRetryAiRsp) decoded;
                // rspCode, hasData, msgId, msgStatus, msgType and msgSubtype are nullable copies
                // used only in the log line. Each is null when the response or its data is
                // missing.
                Integer rspCode = retryRsp != null ? Integer.valueOf(retryRsp.getCode()) : null;
                boolean hasData = (retryRsp != null ? retryRsp.getData() : null) != null;
                ChatMessage idData;
                Long msgId;
                if (retryRsp != null && (idData = retryRsp.getData()) != null) {
                    msgId = idData.getMsgId();
                } else {
                    msgId = null;
                }
                ChatMessage statusData;
                Integer msgStatus;
                if (retryRsp != null && (statusData = retryRsp.getData()) != null) {
                    int status_j_k6veo = ChatMessageStatus.statusCode(statusData);
                    msgStatus = status_j_k6veo;
                } else {
                    msgStatus = null;
                }
                ChatMessage typeData;
                Integer msgType;
                if (retryRsp != null && (typeData = retryRsp.getData()) != null) {
                    msgType = typeData.getMsgType();
                } else {
                    msgType = null;
                }
                if (retryRsp != null) {
                    ChatMessage subtypeData = retryRsp.getData();
                    if (subtypeData != null) {
                        msgSubtype = subtypeData.getMsgSubtype();
                    }
                }
                final long originalRequestId1 = this.callId;
                StringBuilder sb = new StringBuilder("refreshAiStreamMessage(" + requestPrefix1 + ", " + originalRequestId1);
                sb.append("): onSuccess rspCode=");
                sb.append(rspCode);
                sb.append(", hasData=");
                sb.append(hasData);
                // The request id from the ack goes in through PlanetUtils.appendLongField between
                // the requestId and msgId labels. msgId is then appended by the chain below.
                PlanetUtils.appendLongField(sb, ", requestId=", requestId, ", msgId=");
                String text = sb.append(msgId).append(", msgStatus=").append(msgStatus).append(", msgType=")
                        .append(msgType).append(", msgSubtype=").append(msgSubtype).toString();
                final AppLogger defaultTag = LogTagMessageCenter.INSTANCE;
                defaultTag.info(text, false);
                // Success needs code 0 and non-null data. Anything else goes to the error branch.
                if (retryRsp != null && retryRsp.getCode() == 0 && retryRsp.getData() != null) {
                    // 消息类型与子类型均为 1 时按大模型调用失败处理
                    if (retryRsp.getData().getMsgType() == 1 && retryRsp.getData().getMsgSubtype() == 1) {
                        sessionCallback1.onFailure("大模型调用失败", -1, true);
                    } else {
                        sessionCallback1.onSuccess(retryRsp.getData());
                    }
                } else {
                    // Error text depends on the case. Code 0 without data gives "请求响应为空". Any
                    // other decoded response gives its message, or "未知错误" when that is null. A
                    // failed decode gives "未知错误" with code -1.
                    String errorMessage;
                    if (retryRsp != null && retryRsp.getCode() == 0 && retryRsp.getData() == null) {
                        errorMessage = "请求响应为空";
                    } else if (retryRsp != null) {
                        errorMessage = retryRsp.getMessage();
                        if (errorMessage == null) {
                            errorMessage = "未知错误";
                        }
                    } else {
                        errorMessage = "未知错误";
                    }
                    int code = retryRsp != null ? retryRsp.getCode() : -1;
                    defaultTag.warn(new StringBuilder("refreshAiStreamMessage(" + requestPrefix1 + ", " + originalRequestId1)
                            .append("): 请求返回错误 (").append(code).append(") ").append(errorMessage)
                            .toString());
                    sessionCallback1.onFailure(errorMessage, retryRsp != null ? retryRsp.getCode() : -1, true);
                    // After failure is reported, the streaming session for this request id is
                    // dropped when a StreamingMessageManager instance exists. The success path
                    // leaves it in place for the chunks that follow.
                    StreamingMessageManager streamHolder = StreamingMessageManager.getInstance();
                    if (streamHolder != null) {
                        streamHolder.cleanupSession(requestId);
                    }
                }
                return;
            }
            case 2:
                // Resume requests take no action on the acknowledgement; their results come only
                // through onStreamStatus.
                break;
            default: {
                final SendStreamCallback sessionCallback2 = (SendStreamCallback) this.callback;
                final String requestPrefix2 = (String) this.target;
                final LogTagPubSub pubSubTag = LogTagPubSub.INSTANCE;
                Integer contentLength = null;
                Object decoded;
                try {
                    String body = new String(rsp.getContent(), Charsets.UTF_8);
                    decoded = MessageUtils.getJsonConverter().decodeFromString(ChatMsgRsp.Companion.serializer(), body);
                    String logText = !(decoded instanceof SanitizedLoggable) ? String.valueOf(decoded) : ((SanitizedLoggable) decoded).toSanitizedLog();
                    pubSubTag.debug("rspFromChannelMessage(" + rsp.getMessageName() + "): " + logText, false);
                } catch (Exception e) {
                    pubSubTag.warn("decodeFromString<" + rsp.getMessageName() + "> error: " + Log.getStackTraceString(e));
                    decoded = null;
                }
                final ChatMsgRsp msgRsp = (ChatMsgRsp) decoded;
                Integer rspCode = msgRsp != null ? Integer.valueOf(msgRsp.getCode()) : null;
                boolean hasData = (msgRsp != null ? msgRsp.getData() : null) != null;
                ChatMessage idData;
                Long msgId;
                if (msgRsp != null && (idData = msgRsp.getData()) != null) {
                    msgId = idData.getMsgId();
                } else {
                    msgId = null;
                }
                ChatMessage statusData;
                Integer msgStatus;
                if (msgRsp != null && (statusData = msgRsp.getData()) != null) {
                    int status_j_k6veo = ChatMessageStatus.statusCode(statusData);
                    msgStatus = status_j_k6veo;
                } else {
                    msgStatus = null;
                }
                ChatMessage streamingData;
                Integer isStreaming;
                if (msgRsp != null && (streamingData = msgRsp.getData()) != null) {
                    isStreaming = streamingData.isStreaming();
                } else {
                    isStreaming = null;
                }
                if (msgRsp != null) {
                    ChatMessage contentData = msgRsp.getData();
                    if (contentData != null) {
                        String content = contentData.getContent();
                        if (content != null) {
                            // Log-only length of the content string in UTF-16 chars, null when
                            // there is no data or no content.
                            contentLength = content.length();
                        }
                    }
                }
                final long originalRequestId2 = this.callId;
                StringBuilder sb = new StringBuilder("sendStreamMessage(" + requestPrefix2 + ", " + originalRequestId2);
                sb.append("): onSuccess rspCode=");
                sb.append(rspCode);
                sb.append(", hasData=");
                sb.append(hasData);
                PlanetUtils.appendLongField(sb, ", requestId=", requestId, ", msgId=");
                String text = sb.append(msgId).append(", msgStatus=").append(msgStatus).append(", isStreaming=")
                        .append(isStreaming).append(", contentLen=").append(contentLength).toString();
                final AppLogger defaultTag = LogTagMessageCenter.INSTANCE;
                defaultTag.info(text, false);
                // break leaves the switch after reporting success, so the send failure path below
                // only runs when the response is missing, has a nonzero code or has no data.
                if (msgRsp != null && msgRsp.getCode() == 0 && msgRsp.getData() != null) {
                    sessionCallback2.onSuccess(msgRsp.getData());
                    break;
                }
                String errorMessage;
                // Same error text rules as the refresh branch: empty data with code 0, then the
                // server message, then the fallback, with -1 when decoding failed.
                if (msgRsp != null && msgRsp.getCode() == 0 && msgRsp.getData() == null) {
                    errorMessage = "请求响应为空";
                } else if (msgRsp != null) {
                    errorMessage = msgRsp.getMessage();
                    if (errorMessage == null) {
                        errorMessage = "未知错误";
                    }
                } else {
                    errorMessage = "未知错误";
                }
                int code = msgRsp != null ? msgRsp.getCode() : -1;
                defaultTag.warn(new StringBuilder("sendStreamMessage(" + requestPrefix2 + ", " + originalRequestId2)
                        .append("): 请求返回错误 (").append(code).append(") ").append(errorMessage)
                        .toString());
                sessionCallback2.onFailure(errorMessage, msgRsp != null ? msgRsp.getCode() : -1, true);
                // Clears the streaming session for the failed send when a manager instance exists,
                // as the refresh branch does.
                StreamingMessageManager streamHolder = StreamingMessageManager.getInstance();
                if (streamHolder != null) {
                    streamHolder.cleanupSession(requestId);
                }
                break;
            }
        }
    }

    // 流式请求失败处理
    @Override
    public void onSubscribed(String description, int errorCode, boolean isStreamingError) {
        // Reports a failed streaming request to the callback of this kind. The callback's last
        // argument is the inverse of isStreamingError, so a streaming error passes false, as a
        // chunk parse failure does.
        switch (this.kind) {
            case 1: {
                final String text = new StringBuilder("refreshAiStreamMessage(" + (String) this.target + ", " + this.callId)
                        .append("): PubSub回调onFail errCode=").append(errorCode).append(", isStreamingError=")
                        .append(isStreamingError).append(", errMsg=").append(description).toString();
                LogTagMessageCenter.INSTANCE.warn(text);
                final AiRefreshCallback refreshCallback = (AiRefreshCallback) this.callback;
                // The text shown to the user comes from MessageUtils.errorMessage with the network
                // util, falling back to "未知错误" when that returns null. The raw errorCode is passed
                // through unchanged.
                String errorMessage = MessageUtils.errorMessage(this.repository.getNetworkUtil(), errorCode, description);
                refreshCallback.onFailure(errorMessage == null ? "未知错误" : errorMessage, errorCode, !isStreamingError);
                return;
            }
            case 2: {
                // The resume failure log keeps the older "请求失败" format and does not record
                // isStreamingError, though the flag still reaches the callback.
                final String text = new StringBuilder("resumeStreamMessage(" + (String) this.target + ", " + this.callId)
                        .append("): 请求失败 (").append(errorCode).append(") ").append(description).toString();
                LogTagMessageCenter.INSTANCE.warn(text);
                final ResumeStreamCallback resumeCallback = (ResumeStreamCallback) this.callback;
                String errorMessage = MessageUtils.errorMessage(this.repository.getNetworkUtil(), errorCode, description);
                resumeCallback.onFailure(errorMessage == null ? "未知错误" : errorMessage, errorCode, !isStreamingError);
                return;
            }
            default: {
                final String text = new StringBuilder("sendStreamMessage(" + (String) this.target + ", " + this.callId)
                        .append("): PubSub回调onFail errCode=").append(errorCode).append(", isStreamingError=")
                        .append(isStreamingError).append(", errMsg=").append(description).toString();
                LogTagMessageCenter.INSTANCE.warn(text);
                final SendStreamCallback sendCallback = (SendStreamCallback) this.callback;
                String errorMessage = MessageUtils.errorMessage(this.repository.getNetworkUtil(), errorCode, description);
                sendCallback.onFailure(errorMessage == null ? "未知错误" : errorMessage, errorCode, !isStreamingError);
                return;
            }
        }
    }
}
