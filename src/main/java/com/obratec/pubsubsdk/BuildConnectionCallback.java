/*
 * Turns the four IM connection events into coroutines on the pub/sub service's scope, each passing
 * the same ConnectivityCallback to a matching service handler: an error goes to onGetLocalError, a
 * message to onSuccess, a notice to onGetLinkTimeOut and a result to onGetRemoteFail. Because each
 * handler is launched rather than called, the IM callback returns at once and the handler runs
 * later under the scope's context.
 */
package com.obratec.pubsubsdk;

import app.callbacks.ImEventCallback;

import callback2.ConnectivityCallback;

import app.im.session.ServerAddress;


public final class BuildConnectionCallback implements ImEventCallback {
    public final XmPubSubService service;
    public final ConnectivityCallback callback;

    public BuildConnectionCallback(XmPubSubService pubSubService, ConnectivityCallback connectivityCallback) {
        service = pubSubService;
        callback = connectivityCallback;
    }

    @Override // app.callbacks.ImEventCallback
    public final void onError(int i, String str) {
        XmPubSubService pubSubService = service;
        // The error code and text are passed on unchanged.
        kotlinx.coroutines.BuildersKt.launch(pubSubService.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> pubSubService.onGetLocalError(pubSubService, callback, i, str, continuation));
    }

    @Override // app.callbacks.ImEventCallback
    public final void onMessage(ServerAddress chatMessage2) {
        XmPubSubService pubSubService = service;
        // The ServerAddress is not passed on; receiving it is enough to count as success.
        kotlinx.coroutines.BuildersKt.launch(pubSubService.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> pubSubService.onSuccess(pubSubService, callback, continuation));
    }

    @Override // app.callbacks.ImEventCallback
    public final void onNotice(String str) {
        XmPubSubService pubSubService = service;
        // The notice text is dropped, and the event is handled as a link timeout.
        kotlinx.coroutines.BuildersKt.launch(pubSubService.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> pubSubService.onGetLinkTimeOut(pubSubService, callback, continuation));
    }

    @Override // app.callbacks.ImEventCallback
    public final void onResult(int i, String str) {
        XmPubSubService pubSubService = service;
        kotlinx.coroutines.BuildersKt.launch(pubSubService.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> pubSubService.onGetRemoteFail(pubSubService, callback, i, str, continuation));
    }
}
