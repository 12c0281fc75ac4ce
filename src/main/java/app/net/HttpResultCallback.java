/*
 * Bridges an HTTP result to a LoginCallbackTask that runs on the main thread. Stage 0 carries the
 * parsed answer, and stage 1 carries the code and message.
 */
package app.net;

import com.obratec.pubsubsdk.http.LoginResponse;

import kotlin.coroutines.Continuation;

import lifecycle.Threads;

/**
 * Where the pubsub login's HTTP answer goes: a LoginCallbackTask on the main thread resumes the
 * waiting coroutine (target) with the answer or the error.
 */
public final class HttpResultCallback {
    public final Continuation target;

    public HttpResultCallback(Continuation continuation) {
        this.target = continuation;
    }

    public void onSuccess(Object data) {
        LoginCallbackTask task = new LoginCallbackTask();
        task.callback = this;
        // The data must be a LoginResponse, which is what ResponseParser kind 6 produces; any
        // other type throws at this cast.
        task.response = (LoginResponse) data;
        task.stage = 0;
        Threads.runOnMain(task);
    }

    public void onError(int code, String message) {
        LoginCallbackTask task = new LoginCallbackTask();
        task.callback = this;
        task.errorCode = code;
        task.errorMessage = message;
        task.stage = 1;
        Threads.runOnMain(task);
    }
}
