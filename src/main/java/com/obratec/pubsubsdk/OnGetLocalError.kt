package com.obratec.pubsubsdk

import callback2.ConnectivityCallback

    private suspend fun onGetLocalError(
        service: XmPubSubService,
        callback: ConnectivityCallback,
        errorCode: Int,
        errorMessage: String
    ) = service.runOnMainContext {
        // Passes the local error code and message through unchanged.
        callback.onError(errorCode, errorMessage)
    }
