/*
 * Coroutine exception handler for one pub/sub service: each uncaught throwable is logged twice, to
 * the debug log and to the IM exception log, both tagged with the service's connection name.
 */
package com.obratec.pubsubsdk;

import com.obratec.ting.android.xmutil.Logger;

import com.obratec.ting.android.im.imlog.IMLogManager;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final XmPubSubService service;

    public ExceptionHandler(XmPubSubService pubSubService) {
        // Registering under the standard key lets the coroutine machinery find this handler in a
        // context.
        super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
        service = pubSubService;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable th) {
        String str = service.connName;
        String message = th.getMessage();
        // A throwable may have no message; the fallback keeps the debug line non-null.
        if (message == null) {
            message = "Unkown Error";
        }
        Logger.d(str, message);
        IMLogManager.logException(str, "CoroutineExceptionHandler", "error", th.toString(), th);
    }
}
