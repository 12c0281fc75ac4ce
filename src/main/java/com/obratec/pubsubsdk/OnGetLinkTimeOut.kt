package com.obratec.pubsubsdk

import callback2.ConnectivityCallback

    /**
     * Timeouts carry no server error code, so -1 is reported.
     */
    private suspend fun onGetLinkTimeOut(
        service: XmPubSubService,
        callback: ConnectivityCallback
    ) = service.runOnMainContext {
        callback.onError(-1, "连接超时" )
    }
