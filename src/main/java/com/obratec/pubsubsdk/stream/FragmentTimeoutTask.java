/*
 * Handles a timed-out fragment of a streaming request by looking up that request's session in the
 * manager's shared sessions map, then either retrying it or ending it. A retry swaps in a copy of
 * the session with the retry count raised by one. It then tells the dispatcher's StreamCallback
 * the new count and resends the original message through the session's retry callback. Once two
 * retries have happened, the session is completed with error code -1001 instead.
 */
package com.obratec.pubsubsdk.stream;


import callback2.StreamCallback;

import kotlin.jvm.functions.Function1;

import com.obratec.pubsubsdk.CallbackDispatcher;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 分片超时任务
 * <p>
 * 当分片响应超时时：
 * <ul>
 *     <li>重传次数未达上限 → 复制新会话（重置时间戳和分片列表），触发重试回调</li>
 *     <li>重传次数已达上限 → 以超时错误结束会话</li>
 * </ul>
 */
public final class FragmentTimeoutTask implements Runnable {

    public final StreamingMessageManager session;
    public final long requestId;
    public final int fragmentIndex;

    /**
     * Captures only which manager, request and fragment to report on, so the task can be scheduled
     * and run later without other state.
     */
    public FragmentTimeoutTask(StreamingMessageManager session, long requestId, int fragmentIndex) {
        this.session = session;
        this.requestId = requestId;
        this.fragmentIndex = fragmentIndex;
    }

    @Override
    public final void run() {
        // A request whose session is already gone from the map makes this timeout do nothing.
        StreamingSession current = session.sessions.get(requestId);
        if (current == null) return;

        int retryCount = current.getRetryCount();
        StreamingMessageManager.logInfo("handleFragmentTimeout: retryCount=" + retryCount + ", maxRetryCount=2");
        // The limit is the literal 2, not the session's maxRetryCount, which is only carried into
        // the copy: retryCount 0 and 1 retry, while 2 ends the session.
        if (retryCount < 2) {
            StreamingMessageManager.logInfo("handleFragmentTimeout: Performing retry");
            StreamingMessageManager.logInfo("performRetry: requestId=" + requestId + ", currentRetryCount=" + retryCount + ", maxRetryCount=2");
            
            long now = System.currentTimeMillis();
            // 复制会话：清空分片、重置时间戳并递增重试次数
            StreamingSession newSession = current.copy(
                current.getRequestId(),
                current.getCallback(),
                new CopyOnWriteArrayList<>(),
                false,
                now,
                1,
                new ConcurrentHashMap<>(),
                current.getTimeoutRunnables(),
                retryCount + 1,
                current.getMaxRetryCount(),
                current.getTimeoutMs(),
                current.getOriginalMessage(),
                current.getRetryCallback()
            );
            // Replacing the entry under the same requestId means the next timeout for this request
            // reads the raised count, so retries stop after two.
            session.sessions.put(requestId, newSession);
            
            // Notify retry
            CallbackDispatcher dispatcher = current.getCallback();
            int newRetryCount = newSession.getRetryCount();
            // Both types (resume and send) tell the StreamCallback's onCode of the retry.
            switch (dispatcher.type) {
                case 1:
                    ((StreamCallback) dispatcher.target).onCode(newRetryCount);
                    break;
                default:
                    ((StreamCallback) dispatcher.target).onCode(newRetryCount);
                    break;
            }
            
            ((Function1) current.getRetryCallback()).invoke(current.getOriginalMessage());
        } else {
            StreamingMessageManager.logInfo("handleFragmentTimeout: Max retry count reached, completing session with error");
            // The error message names the fragment that timed out, for example "Fragment 3
            // timeout" for fragmentIndex 3.
            session.completeSession(-1001, requestId, "Fragment " + fragmentIndex + " timeout", false);
        }
    }
}
