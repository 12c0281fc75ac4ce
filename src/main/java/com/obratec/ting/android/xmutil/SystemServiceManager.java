/*
 * getSystemService returns null when the service isn't available, and NetworkType checks for that.
 */
package com.obratec.ting.android.xmutil;

import android.content.Context;
import android.net.ConnectivityManager;

/** System services looked up through a Context. */
public class SystemServiceManager {

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
