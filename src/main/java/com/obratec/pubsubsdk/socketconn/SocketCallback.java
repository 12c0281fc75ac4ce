/*
 * Adapts the response callbacks of one IM request to a suspended coroutine. Whichever of error,
 * send failure or reply arrives first resumes the continuation, and the shared AtomicBoolean keeps
 * that to a single resumption even when callbacks repeat or race on different threads. Failures
 * resume directly with an ErrorResult. On a reply, types 0, 1 and 2 launch a result-handling
 * coroutine on ConnectionCoroutines.scope and hand it the packet and the continuation, while any
 * other type resumes at once with a success of true.
 */
package com.obratec.pubsubsdk.socketconn;

import java.util.concurrent.atomic.AtomicBoolean;

import protocol.ImRequest;

import app.im.callback.ImResponseCallback;

import kotlin.coroutines.Continuation;


import com.obratec.pubsubsdk.http.ErrorResult;
import com.obratec.pubsubsdk.http.RequestSuccess;

public final class SocketCallback implements ImResponseCallback {
    // 0: join process, 1: IM request, 2: IM request without decode, otherwise a plain completion
    public final int type;
    /**
     * Passed in rather than created here, so the caller holds the same flag; the first
     * compareAndSet(false, true) wins, and every later callback does nothing.
     */
    public final AtomicBoolean completed;
    public final Continuation continuation;

    public SocketCallback(AtomicBoolean atomicBoolean, Continuation continuationVar, int type) {
        this.type = type;
        completed = atomicBoolean;
        continuation = continuationVar;
    }

    @Override // app.im.callback.ImResponseCallback
    public final void onError(int i, String str) {
        // All four branches act the same, so the type does not change how errors are reported.
        switch (type) {
            case 0:
                if (completed.compareAndSet(false, true)) {
                    // A null message becomes "GetLocalError", so the ErrorResult always carries
                    // text; the code i is passed through unchanged.
                    continuation.resumeWith(new ErrorResult(i, str == null ? "GetLocalError" : str));
                    return;
                }
                return;
            case 1:
                if (completed.compareAndSet(false, true)) {
                    continuation.resumeWith(new ErrorResult(i, str == null ? "GetLocalError" : str));
                    return;
                }
                return;
            case 2:
                if (completed.compareAndSet(false, true)) {
                    continuation.resumeWith(new ErrorResult(i, str == null ? "GetLocalError" : str));
                    return;
                }
                return;
            default:
                if (completed.compareAndSet(false, true)) {
                    continuation.resumeWith(new ErrorResult(i, str == null ? "GetLocalError" : str));
                    return;
                }
                return;
        }
    }

    @Override // app.im.callback.ImResponseCallback
    public final void onSendFailed(String str) {
        switch (type) {
            case 0:
                if (completed.compareAndSet(false, true)) {
                    // Send failures get the fixed code 10014 with the given text, which gets no
                    // default here when null.
                    continuation.resumeWith(new ErrorResult(10014, str));
                    return;
                }
                return;
            case 1:
                if (completed.compareAndSet(false, true)) {
                    continuation.resumeWith(new ErrorResult(10014, str));
                    return;
                }
                return;
            case 2:
                if (completed.compareAndSet(false, true)) {
                    continuation.resumeWith(new ErrorResult(10014, str));
                    return;
                }
                return;
            default:
                if (completed.compareAndSet(false, true)) {
                    continuation.resumeWith(new ErrorResult(10014, str));
                    return;
                }
                return;
        }
    }

    @Override // app.im.callback.ImResponseCallback
    public final void onMessageReceived(final ImRequest packet) {
        switch (type) {
            case 0:
                if (completed.compareAndSet(false, true)) {
                    // The continuation is handed to joinProcessResult rather than resumed here, so
                    // completion rests on that coroutine; because the flag is already set, a later
                    // onError cannot resume it first.
                    kotlinx.coroutines.BuildersKt.launch(ConnectionCoroutines.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> JoinProcessResultKt.joinProcessResult(packet, continuation, c));
                    return;
                }
                return;
            case 1:
                if (completed.compareAndSet(false, true)) {
                    kotlinx.coroutines.BuildersKt.launch(ConnectionCoroutines.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> SendIMRequestResultKt.sendIMRequestResult(packet, continuation, c));
                    return;
                }
                return;
            case 2:
                if (completed.compareAndSet(false, true)) {
                    kotlinx.coroutines.BuildersKt.launch(ConnectionCoroutines.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> SendIMRequestWithoutDecodeResultKt.sendIMRequestWithoutDecodeResult(packet, continuation, c));
                    return;
                }
                return;
            default:
                if (completed.compareAndSet(false, true)) {
                    // For any other type the packet is ignored and the result is a plain true.
                    continuation.resumeWith(new RequestSuccess(Boolean.TRUE));
                    return;
                }
                return;
        }
    }
}
