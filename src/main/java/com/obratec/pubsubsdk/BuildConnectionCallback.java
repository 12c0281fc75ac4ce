package com.obratec.pubsubsdk;

import app.callbacks.ImEventCallback;

import callback2.ConnectivityCallback;

import message.ChatMessage2;

import kotlinx.coroutines.c0_2;

/**
 * Routes each IM event to a different outcome task started on the service scope, passing the same
 * ConnectivityCallback to each task.
 */
public final class BuildConnectionCallback implements ImEventCallback {
    public final PubSubService service;
    public final ConnectivityCallback callback;

    public BuildConnectionCallback(PubSubService pubSubService, ConnectivityCallback connectivityCallback) {
        service = pubSubService;
        callback = connectivityCallback;
    }

    @Override // app.callbacks.ImEventCallback
    public final void onError(int i, String str) {
        PubSubService pubSubService = service;
        // A local error forwards its code and message unchanged.
        c0_2.D(pubSubService.scope, null, null, new XmPubSubService$buildConnection$2$onGetLocalError$1(pubSubService, callback, i, str, null), 3);
    }

    @Override // app.callbacks.ImEventCallback
    public final void onMessage(ChatMessage2 chatMessage2) {
        PubSubService pubSubService = service;
        // Any incoming message counts as a successful connection build. The message content is not
        // passed on.
        c0_2.D(pubSubService.scope, null, null, new XmPubSubService$buildConnection$2$onSuccess$1(pubSubService, callback, null), 3);
    }

    @Override // app.callbacks.ImEventCallback
    public final void onNotice(String str) {
        PubSubService pubSubService = service;
        // A notice is treated as a link timeout, and its text is dropped.
        c0_2.D(pubSubService.scope, null, null, new XmPubSubService$buildConnection$2$onGetLinkTimeOut$1(pubSubService, callback, null), 3);
    }

    @Override // app.callbacks.ImEventCallback
    public final void onResult(int i, String str) {
        PubSubService pubSubService = service;
        // A result event is treated as a remote failure, carrying its code and message.
        c0_2.D(pubSubService.scope, null, null, new XmPubSubService$buildConnection$2$onGetRemoteFail$1(pubSubService, callback, i, str, null), 3);
    }
}
