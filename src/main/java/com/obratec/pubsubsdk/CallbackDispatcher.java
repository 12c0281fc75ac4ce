package com.obratec.pubsubsdk;

import androidx.compose.foundation.text.input.internal.f0_2;

import sqlite.SqliteWrapper;

import app.callbacks.OperationCallback;

import kotlinx.coroutines.c0_2;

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
        // This always casts to PubSubService whatever the type is, so only call it on dispatchers
        // built around a PubSubService.
        PubSubService pubSubService = (PubSubService) target;
        c0_2.D(pubSubService.scope, null, null, new XmPubSubService$joinProcessCallback$1$doJoinProcess$1(pubSubService, operationCallback, null), 3);
    }

    public void dispatch(String str, int i, boolean z) {
        // Type 1 expects a SqliteWrapper target. Every other type sends the call to the other
        // target class.
        switch (type) {
            case 1:
                ((SqliteWrapper) target).handle(str, i, z);
                return;
            default:
                ((f0_2) target).x(str, i, z);
                return;
        }
    }
}
