/*
 * Listens for IM connection events for one pub/sub service and only logs them: each connect trace
 * is wrapped in a PubSubApmInfo and written to the debug log, with the service's connection name
 * as the tag.
 */
package com.obratec.pubsubsdk;

import com.obratec.pubsubsdk.model.PubSubApmInfo;
import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;
import com.obratec.ting.android.xmutil.Logger;

import app.im.report.ConnectListener;

import app.im.trace.ConnectTrace;

import kotlin.ResultKt;

public final class ApmUploadCallback implements ConnectListener {
    public final XmPubSubService service;

    public ApmUploadCallback(XmPubSubService pubSubService) {
        service = pubSubService;
    }

    /**
     * Error uploads are accepted and dropped.
     */
    @Override // app.im.report.ConnectListener
    public final void onErrUpload(IMErrUploadInfo iMErrUploadInfo) {
    }

    @Override // app.im.report.ConnectListener
    public final void onConnectTrace(ConnectTrace connectTrace) {
        XmPubSubService pubSubService = service;
        try {
            PubSubApmInfo pubSubApmInfo = new PubSubApmInfo(connectTrace);
            String str2 = pubSubService.connName;
            Logger.d(str2, "onUploadIMNetApmInfo:" + pubSubApmInfo);
        } catch (Throwable th) {
            // Any throwable is caught here so the IM caller never sees it; the failure value built
            // from it is not used.
            ResultKt.createFailure(th);
        }
    }
}
