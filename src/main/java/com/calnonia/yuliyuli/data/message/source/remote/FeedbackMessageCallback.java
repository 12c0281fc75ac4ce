/*
 * Turns the pub/sub reply to a feedback request into the result of a suspended Kotlin call.
 * onMessage decodes the message bytes as a FeedbackMsgRsp and resumes the stored continuation with
 * a Success holding the ChatMessage, or with a Failure. onFail resumes it with a Failure built
 * from the transport error. Every path through either method calls resumeWith once, so each
 * request expects only one callback.
 */
package com.calnonia.yuliyuli.data.message.source.remote;

import connection.MessageUtils;
import connection.SanitizedLoggable;

import android.util.Log;

import com.calnonia.yuliyuli.core.repository.XinYuResult;
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter;
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub;
import com.calnonia.yuliyuli.pubsub.model.bean.ChatMessage;
import com.calnonia.yuliyuli.pubsub.model.correspond.FeedbackMsgRsp;
import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;
import com.obratec.pubsubsdk.model.ChannelMessage;

import callback2.MessageCallback;

/**
 * 反馈消息回调
 */
public final class FeedbackMessageCallback implements MessageCallback {
    /**
     * requestType, requestId and requestName only feed the error log lines and never change the
     * result.
     */
    public final long requestId;
    public final int requestType;
    /**
     * Read only in onFail, to get the network utility that MessageUtils.errorMessage takes.
     */
    public final MessageRemoteDataSourceImpl channel;
    public final kotlin.coroutines.Continuation continuation;
    public final String requestName;

    public FeedbackMessageCallback(
            int requestType,
            long requestId,
            MessageRemoteDataSourceImpl channel,
            String requestName,
            kotlin.coroutines.Continuation continuation) {
        this.requestName = requestName;
        this.requestId = requestId;
        this.requestType = requestType;
        this.continuation = continuation;
        this.channel = channel;
    }

    @Override
    public final void onMessage(ChannelMessage message) {
        LogTagPubSub logger = LogTagPubSub.INSTANCE;
        Object decoded;
        try {
            // The payload bytes are read as UTF-8 JSON, and any decode error drops into the catch
            // below.
            String content = new String(message.getContent(), kotlin.text.Charsets.UTF_8);
            kotlinx.serialization.json.Json json = MessageUtils.getJsonConverter();
            decoded = json.decodeFromString((kotlinx.serialization.DeserializationStrategy) FeedbackMsgRsp.Companion.serializer(), content);
            String logText = !(decoded instanceof SanitizedLoggable)
                    ? String.valueOf(decoded)
                    : ((SanitizedLoggable) decoded).toSanitizedLog();
            logger.debug("rspFromChannelMessage(" + message.getMessageName() + "): " + logText, false);
        } catch (Exception e) {
            logger.warn("decodeFromString<" + message.getMessageName() + "> error: "
                    + Log.getStackTraceString(e));
            decoded = null;
        }
        FeedbackMsgRsp rsp = (FeedbackMsgRsp) decoded;
        // Success needs a decoded reply, code 0 and a non-null chat message together; the reply's
        // own message travels with it.
        if (rsp != null && rsp.getCode() == 0 && rsp.getChatMessage() != null) {
            ChatMessage chatMessage = rsp.getChatMessage();
            continuation.resumeWith(new XinYuResult.Success<>(chatMessage, rsp.getMessage()));
            return;
        }

        String errorMessage;
        // Code 0 without a chat message still counts as a failure, reported as Failure(0, fixed
        // empty-response text).
        if (rsp != null && rsp.getCode() == 0 && rsp.getChatMessage() == null) {
            errorMessage = "请求响应为空";
        } else if (rsp != null) {
            errorMessage = rsp.getMessage();
        } else {
            errorMessage = null;
        }

        final int code;
        code = rsp != null ? rsp.getCode() : -1;
        StringBuilder builder = new StringBuilder("feedbackMessage(" + requestName + ", " + requestId);
        PlanetUtils.appendArgs(requestType, code, ", ", "): 请求返回错误 (", builder);
        LogTagMessageCenter.INSTANCE.error(builder.append(") ").append(errorMessage).toString());
        // Example: an undecodable reply gives rsp null, so errorMessage is null and the result is
        // Failure(-1, "未知错误"); a null server message falls back to the same text.
        continuation.resumeWith(new XinYuResult.Failure<>(
                rsp != null ? rsp.getCode() : -1,
                errorMessage != null ? errorMessage : "未知错误"));
    }

    @Override
    public final void onFail(int errorCode, String message) {
        StringBuilder builder = new StringBuilder("feedbackMessage(" + requestName + ", " + requestId);
        PlanetUtils.appendArgs(requestType, errorCode, ", ", "): 请求失败 (", builder);
        LogTagMessageCenter.INSTANCE.error(builder.append(") ").append(message).toString());
        // The text handed to the caller comes from MessageUtils.errorMessage; the raw message only
        // goes to the log.
        final String errorMessage = MessageUtils.errorMessage(channel.getNetworkUtil(), errorCode, message);
        continuation.resumeWith(new XinYuResult.Failure<>(errorCode, errorMessage != null ? errorMessage : "未知错误"));
    }
}
