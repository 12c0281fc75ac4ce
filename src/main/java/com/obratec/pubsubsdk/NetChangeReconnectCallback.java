/*
 * Logs the outcome of a reconnect made after a network change through the service's logInfo. The
 * network flags captured when the change was seen are written with a success or failure note. The
 * error code and message given to onError are not logged.
 */
package com.obratec.pubsubsdk;

import callback2.ConnectivityCallback;

public final class NetChangeReconnectCallback implements ConnectivityCallback {
    public final XmPubSubService service;
    public final boolean hasNet;
    public final boolean isWifi;

    public NetChangeReconnectCallback(XmPubSubService pubSubService, boolean z, boolean z2) {
        service = pubSubService;
        hasNet = z;
        isWifi = z2;
    }

    @Override // callback2.ConnectivityCallback
    public final void onConnected() {
        XmPubSubService pubSubService = service;
        boolean z = hasNet;
        boolean z2 = isWifi;
        // With hasNet true and isWifi false this yields "onNetWorkChange:hasNet=true  isWifi=false
        // ,reconnect succeed!".
        StringBuilder sb = new StringBuilder("onNetWorkChange:hasNet=");
        sb.append(z);
        sb.append("  isWifi=");
        sb.append(z2);
        sb.append("  ,reconnect succeed!");
        pubSubService.logInfo(sb.toString());
    }

    @Override // callback2.ConnectivityCallback
    public final void onError(int i, String str) {
        XmPubSubService pubSubService = service;
        boolean z = hasNet;
        boolean z2 = isWifi;
        StringBuilder sb = new StringBuilder("onNetWorkChange:hasNet=");
        sb.append(z);
        sb.append("  isWifi=");
        sb.append(z2);
        sb.append("  ,reconnect failed!");
        pubSubService.logInfo(sb.toString());
    }
}
