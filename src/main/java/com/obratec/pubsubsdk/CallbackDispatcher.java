package com.obratec.pubsubsdk;


import callback2.StreamCallback;

import app.callbacks.OperationCallback;


/**
 * The type chosen at construction fixes how target is cast. A mismatched target fails with
 * ClassCastException at call time.
 */
public final class CallbackDispatcher {
    public final int type;
    public final Object target;

    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public void joinProcess(OperationCallback operationCallback) {
        // This always casts to XmPubSubService whatever the type is, so only call it on dispatchers
        // built around a XmPubSubService.
        XmPubSubService pubSubService = (XmPubSubService) target;
        kotlinx.coroutines.BuildersKt.launch(pubSubService.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DoJoinProcessKt.doJoinProcess(pubSubService, operationCallback, continuation));
    }

    public void dispatch(String str, int i, boolean z) {
        // Type 1 (resume) and the other types (send) both target a StreamCallback.
        switch (type) {
            case 1:
                ((StreamCallback) target).onSubscribed(str, i, z);
                return;
            default:
                ((StreamCallback) target).onSubscribed(str, i, z);
                return;
        }
    }
}
