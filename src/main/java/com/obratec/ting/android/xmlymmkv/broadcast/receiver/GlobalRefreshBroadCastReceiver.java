package com.obratec.ting.android.xmlymmkv.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.e_2;

public class GlobalRefreshBroadCastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.i("XmMMKV_RefreshBroadCast", "onReceive");
        e_2 refreshTask = new e_2(21);
        refreshTask.b = context;
        refreshTask.c = intent;
        new Thread(refreshTask).start();
    }
}
