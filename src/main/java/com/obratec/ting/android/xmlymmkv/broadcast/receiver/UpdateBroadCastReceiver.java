/*
 * Receives the broadcast sent when an MMKV value is updated or created and reads the
 * KVSerializable payload carried in the "KV_Serializable" extra.
 */
package com.obratec.ting.android.xmlymmkv.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obratec.ting.android.xmlymmkv.broadcast.KVSerializable;

import java.util.HashMap;

import kvfilter.MmkvKeyFilters;
import kvcentre.InspirationCallback;

/**
 * mmkv 通过广播通信时，更新/新建数据时对应的广播接收者
 */
public class UpdateBroadCastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        KVSerializable kvSerializable = (KVSerializable) intent.getSerializableExtra("KV_Serializable");
        // getClass() forces a NullPointerException right away when the extra is absent, so no
        // later step runs with a null payload.
        kvSerializable.getClass();

        // The listener lookup in the tertiary map runs only when the update key filter holds a
        // null entry.
        if (MmkvKeyFilters.updateKeys.contains(null)) {
            ((HashMap) InspirationCallback.getState().tertiary).get(null).getClass();
            // 取出的监听对象不是可回调的类型
            throw new ClassCastException();
        }
    }
}
