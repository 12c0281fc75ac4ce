/*
 * Reacts to connectivity broadcasts by passing the current network type to every service holder in
 * the shared receivers list. Each holder's service remembers the last type it saw, so it is
 * notified only when the type changes. The first flag passed to onNetworkChanged is false only for
 * an invalid type, and the second is true only for Wi-Fi. After the holders are notified, the
 * active network info is only logged.
 */
package com.obratec.pubsubsdk.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.obratec.pubsubsdk.XmPubSubService
import com.obratec.pubsubsdk.ServiceHolder
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.NetworkType
import com.obratec.ting.android.xmutil.NetworkType.NetWorkType
import com.obratec.ting.android.xmutil.SystemServiceManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 监听网络变化
 */
class NetWorkChangeReceiver:BroadcastReceiver() {
    companion object{
        /**
         * This list is shared by all receiver instances, and CopyOnWriteArrayList lets holders be
         * added or removed while onReceive is iterating over it.
         */
        val receivers = CopyOnWriteArrayList<ServiceHolder>()
        private val TAG = NetWorkChangeReceiver::class.java.simpleName

    }
    override fun onReceive(context: Context, intent: Intent) {
        Logger.d(TAG, "网络发送了变化")
        //监听网络的变化
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            receivers.forEach { receiver->
                val networkType = NetworkType.getNetWorkType(context)
                // Skipping an unchanged type means repeated broadcasts for the same network don't
                // notify the service again.
                if (receiver.service.networkType == networkType) {
                    return@forEach
                }
                receiver.service.networkType = networkType
                Logger.d(receiver.service.connName, "NetWorkType=${networkType.name}")
                when (networkType) {
                    NetWorkType.NETWORKTYPE_INVALID -> receiver.service.onNetworkChanged(false,false)
                    NetWorkType.NETWORKTYPE_WIFI -> receiver.service.onNetworkChanged(true, true)
                    NetWorkType.NETWORKTYPE_WAP,
                    NetWorkType.NETWORKTYPE_2G,
                    NetWorkType.NETWORKTYPE_3G,
                    NetWorkType.NETWORKTYPE_4G,
                    NetWorkType.NETWORKTYPE_5G -> receiver.service.onNetworkChanged(true,false)
                    else -> receiver.service.onNetworkChanged(true,false)
                }
            }

            val connectivityManager = SystemServiceManager.getConnectivityManager(context)
            var netInfo: NetworkInfo? = null
            // If reading the active network throws, onReceive returns before logging, but the
            // holders have already been notified by then.
            netInfo = try {
                connectivityManager.activeNetworkInfo
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            Logger.log(TAG + " : netInfo " + netInfo)
        }
    }
}
