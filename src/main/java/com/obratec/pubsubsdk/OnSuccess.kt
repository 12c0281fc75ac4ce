package com.obratec.pubsubsdk

import android.content.IntentFilter
import callback2.ConnectivityCallback
import com.obratec.pubsubsdk.util.NetWorkChangeReceiver
import com.obratec.ting.android.xmutil.NetworkType

    private suspend fun onSuccess(
        service: XmPubSubService,
        callback: ConnectivityCallback
    )  {
        // The caller is told of the connection before network monitoring starts.
        service.runOnMainContext {
            callback.onConnected()
        }
        // Without a context, no receiver is registered and the network type is not updated.
        service.loginInfo?.context?.let { context ->
            if (service.networkReceiver == null) {
                service.networkReceiver = NetWorkChangeReceiver()
                val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                context.registerReceiver(service.networkReceiver, filter)
            }
            NetWorkChangeReceiver.receivers.let {
                val networkListener = service.networkListener
                // Added only if absent, so repeated connections do not add the listener twice.
                if (networkListener != null && !it.contains(networkListener)) {
                    it.add(networkListener)
                }
            }
            service.networkType = NetworkType.getNetWorkType(context)
        }
    }
