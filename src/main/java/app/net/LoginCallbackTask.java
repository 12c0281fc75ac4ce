/*
 * Delivers a login result to a suspended Kotlin coroutine by resuming the Continuation stored in
 * the callback's target with RequestSuccess or ErrorResult. There is no constructor, so the fields
 * must be set before run(); stage 0 means success and any other value means error.
 */
package app.net;

import com.obratec.pubsubsdk.http.LoginResponse;
import com.obratec.ting.android.xmutil.Logger;

import kotlin.coroutines.Continuation;

import com.obratec.pubsubsdk.http.ErrorResult;
import com.obratec.pubsubsdk.http.RequestSuccess;

public final class LoginCallbackTask implements Runnable {
    public int errorCode;
    public String errorMessage;
    public HttpResultCallback callback;
    public LoginResponse response;
    public int stage;

    @Override // java.lang.Runnable
    public final void run() {
        HttpResultCallback cacheAdapter = this.callback;
        // With no callback there is nothing to resume; since a continuation may be resumed only
        // once, each task should run once.
        if (cacheAdapter == null) {
            return;
        }
        Continuation continuation = (Continuation) cacheAdapter.target;
        if (this.stage == 0) {
            LoginResponse loginResponse = this.response;
            Logger.d("haoyu", "getPubSubLoginInfo onSuccess:" + Thread.currentThread());
            // A success with no body becomes error -1 rather than a success holding null.
            if (loginResponse != null) {
                continuation.resumeWith(new RequestSuccess(loginResponse));
                return;
            } else {
                continuation.resumeWith(new ErrorResult(-1, "Rsp is null"));
                return;
            }
        }
        int code = this.errorCode;
        String message = this.errorMessage;
        Logger.d("haoyu", "getPubSubLoginInfo onError:" + Thread.currentThread());
        // A null message becomes empty so that ErrorResult always receives a string.
        if (message == null) {
            message = "";
        }
        continuation.resumeWith(new ErrorResult(code, message));
    }
}
