/*
 * Logs each refresh broadcast and hands its context and intent to a GlobalRefreshTask run on a new
 * thread, which keeps the work off the receiver's main-thread callback.
 */
package com.obratec.ting.android.xmlymmkv.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GlobalRefreshBroadCastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.i("XmMMKV_RefreshBroadCast", "onReceive");
        GlobalRefreshTask refreshTask = new GlobalRefreshTask();
        refreshTask.b = context;
        refreshTask.c = intent;
        new Thread(refreshTask).start();
    }
}
