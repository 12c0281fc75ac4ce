/*
 * Bridges a callback into a suspended coroutine by resuming the stored CancellableContinuation
 * with whatever the callback delivers. One class covers three callback shapes, and the kind fixed
 * at construction chooses among them. Kind 0 unwraps a ParcelResult and resumes with its value
 * field. Kind 1 resumes directly with an AuthResult. Every other kind treats the argument as a
 * Throwable.
 */
package com.calnonia.yuliyuli.data.login.source;

import auth.ParcelResult;

import com.google.firebase.auth.AuthResult;

import kotlin.jvm.functions.Function1;

public final class LoginResultCallback implements Function1 {
    public final int kind;
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public LoginResultCallback(kotlinx.coroutines.CancellableContinuation continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object value) {
        // Each instance always takes the same branch, so an argument of the wrong class for its
        // kind fails with a ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                ParcelResult result = (ParcelResult) value;
                this.continuation.resumeWith(result.value);
                return kotlin.Unit.INSTANCE;
            case 1:
                AuthResult result2 = (AuthResult) value;
                this.continuation.resumeWith(result2);
                return kotlin.Unit.INSTANCE;
            // The Throwable is passed on; the continuation resumes with it as a failure
            // here.
            default:
                Throwable error = (Throwable) value;
                kotlinx.coroutines.CancellableContinuation continuation = this.continuation;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                continuation.resumeWith(kotlin.ResultKt.createFailure(error));
                return unit;
        }
    }
}
