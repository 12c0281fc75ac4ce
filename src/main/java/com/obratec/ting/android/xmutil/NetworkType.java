/*
 * Both public methods share one lookup of the active network. A missing service, an exception or a
 * disconnected network counts as no network. Wi-Fi is checked before the mobile subtypes, and any
 * other transport reports INVALID.
 */
package com.obratec.ting.android.xmutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The kind of network the device is on. */
public class NetworkType {

    public enum NetWorkType {
        NETWORKTYPE_INVALID,
        NETWORKTYPE_WAP,
        NETWORKTYPE_2G,
        NETWORKTYPE_3G,
        NETWORKTYPE_4G,
        NETWORKTYPE_5G,
        NETWORKTYPE_WIFI
    }

    /**
     * Null here covers both a missing service and a failed query, and both callers treat it as
     * offline.
     */
    private static NetworkInfo activeNetworkInfo(Context context) {
        ConnectivityManager manager = SystemServiceManager.getConnectivityManager(context);
        if (manager == null) {
            return null;
        }
        try {
            return manager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isConnectTONetWork(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static NetWorkType getNetWorkType(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NetWorkType.NETWORKTYPE_INVALID;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetWorkType.NETWORKTYPE_WIFI;
        }
        // Ethernet, Bluetooth and other transports land here, with no value of their own.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetWorkType.NETWORKTYPE_INVALID;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetWorkType.NETWORKTYPE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN, cellular service carried over Wi-Fi, is grouped with LTE.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetWorkType.NETWORKTYPE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetWorkType.NETWORKTYPE_5G;
            default:
                // Everything not listed falls back to 3G, including UMTS, HSPA and EVDO, but also
                // NETWORK_TYPE_UNKNOWN and any subtype added later.
                return NetWorkType.NETWORKTYPE_3G;
        }
    }
}
