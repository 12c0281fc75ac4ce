package com.obratec.ting.android.xmlymmkv.util;

import android.content.Context;
import android.content.IntentFilter;

import androidx.appcompat.app.k0_2;
import androidx.media3.container.y_2;

import app.runtime.BackgroundTask;

import com.obratec.ting.android.xmlymmkv.action.MmkvAction;
import com.obratec.ting.android.xmlymmkv.component.MmkvControlBroadCastReceiver;

import app.cache.memory.CacheAdapter;
import app.mmkv.MmkvStore;

import androidx.core.content.ContextCompat;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;

import kvcentre.InspirationCallback;
import kvexecutor.AppExecutors;

import valletia.MmkvValueCentreHolder;

public abstract class BaseMMKVUtil2 {
    /** The MMKV store this util works on. */
    public MmkvStore b;

    public BaseMMKVUtil2(Context context) {
        InspirationCallback manager = MmkvValueCentreHolder.manager;
        if (context.equals(context.getApplicationContext())) {
            if (context == context.getApplicationContext()
                    && ((AtomicBoolean) ((y_2) manager.primary).c).compareAndSet(false, true)) {
                if (MmkvControlBroadCastReceiver.packageName == null) {
                    MmkvControlBroadCastReceiver.packageName = context.getPackageName();
                }
                IntentFilter filter;
                if (MmkvControlBroadCastReceiver.packageName == null) {
                    filter = null;
                } else {
                    filter = new IntentFilter();
                    filter.addAction("mmkv_control_bind_service_" + MmkvControlBroadCastReceiver.packageName);
                    filter.addAction("mmkv_update_listen_records_" + MmkvControlBroadCastReceiver.packageName);
                    filter.addAction("mmkv_introduction_" + MmkvControlBroadCastReceiver.packageName);
                }
                if (filter != null) {
                    ContextCompat.registerReceiver(context, new MmkvControlBroadCastReceiver(), filter, ContextCompat.RECEIVER_NOT_EXPORTED);
                }
                AppExecutors.executor.execute(new k0_2(context, 23));
            }
        }
    }

    /**
     * 在对mmkv进行写操作时，分发指定对象的操作。
     *
     * @param action key对应的value的操作行为
     * @param key    key值
     */
    public static void dispatchAction(MmkvAction action, String key) {
        InspirationCallback manager = MmkvValueCentreHolder.manager;
        y_2 records = (y_2) manager.primary;
        if (((ConcurrentSkipListSet) records.b).contains(key)) {
            if (key != null && ((ConcurrentSkipListSet) records.b).contains(key)) {
                if (manager.tertiary == null) {
                    CacheAdapter adapter = new CacheAdapter();
                    adapter.store = records;
                    manager.tertiary = adapter;
                }
                CacheAdapter dispatcher = (CacheAdapter) manager.tertiary;
                AppExecutors.executor.execute(new BackgroundTask(9, dispatcher, key, action, false));
            }
        }
    }

    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
