package com.obratec.pubsubsdk

import callback2.ConnectivityCallback

    private suspend fun onGetRemoteFail(
        service: XmPubSubService,
        callback: ConnectivityCallback,
        errorCode: Int,
        errorMessage: String
    ) = service.runOnMainContext {
        // Forwards the server's error code and message unchanged.
        callback.onError(errorCode, errorMessage)
    }
