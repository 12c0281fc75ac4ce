/*
 * Base class of the MMKV utilities. Its constructor does one-time, process-wide setup, and the
 * static dispatchAction forwards write operations on watched keys to their listeners. Setup
 * registers MmkvControlBroadCastReceiver for three package-scoped actions and starts an
 * IntroductionTask. Dispatching checks the shared listenedKeys set and reuses a lazily created
 * MmkvChangeDispatcher stored in MmkvValueCentreHolder.manager.tertiary.
 */
package com.obratec.ting.android.xmlymmkv.util;

import android.content.Context;
import android.content.IntentFilter;

import kvcentre.IntroductionTask;

import com.obratec.ting.android.xmlymmkv.action.MmkvAction;
import com.obratec.ting.android.xmlymmkv.component.MmkvControlBroadCastReceiver;

import app.mmkv.MmkvStore;

import androidx.core.content.ContextCompat;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;

import kvcentre.InspirationCallback;
import kvcentre.MmkvCentreState;
import kvexecutor.AppExecutors;

import valletia.MmkvValueCentreHolder;

public abstract class BaseMMKVUtil2 {
    /** The MMKV store this util works on. */
    public MmkvStore b;

    public BaseMMKVUtil2(Context context) {
        InspirationCallback manager = MmkvValueCentreHolder.manager;
        if (context.equals(context.getApplicationContext())) {
            // Setup runs only when the caller passes the application context itself. The
            // compareAndSet on the shared registered flag lets exactly one constructor in the
            // process register the receiver, even when several utils are built concurrently.
            if (context == context.getApplicationContext()
                    && ((AtomicBoolean) ((MmkvCentreState) manager.primary).registered).compareAndSet(false, true)) {
                if (MmkvControlBroadCastReceiver.packageName == null) {
                    MmkvControlBroadCastReceiver.packageName = context.getPackageName();
                }
                IntentFilter filter;
                if (MmkvControlBroadCastReceiver.packageName == null) {
                    filter = null;
                } else {
                    // These action names must stay identical to the ones
                    // MmkvControlBroadCastReceiver compares against, or none of its branches will
                    // run.
                    filter = new IntentFilter();
                    filter.addAction("mmkv_control_bind_service_" + MmkvControlBroadCastReceiver.packageName);
                    filter.addAction("mmkv_update_listen_records_" + MmkvControlBroadCastReceiver.packageName);
                    filter.addAction("mmkv_introduction_" + MmkvControlBroadCastReceiver.packageName);
                }
                if (filter != null) {
                    // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this
                    // receiver.
                    ContextCompat.registerReceiver(context, new MmkvControlBroadCastReceiver(), filter, ContextCompat.RECEIVER_NOT_EXPORTED);
                }
                AppExecutors.executor.execute(new IntroductionTask(context));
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
        MmkvCentreState records = (MmkvCentreState) manager.primary;
        if (((ConcurrentSkipListSet) records.listenedKeys).contains(key)) {
            if (key != null && ((ConcurrentSkipListSet) records.listenedKeys).contains(key)) {
                // The dispatcher is built on the first dispatch around the shared record store and
                // reused afterwards.
                if (manager.tertiary == null) {
                    MmkvChangeDispatcher adapter = new MmkvChangeDispatcher();
                    adapter.store = records;
                    manager.tertiary = adapter;
                }
                MmkvChangeDispatcher dispatcher = (MmkvChangeDispatcher) manager.tertiary;
                // Example: writing key "token" while it is in listenedKeys queues
                // dispatcher.dispatch("token", action) on AppExecutors.executor, so the writer
                // never waits for listeners. Writes to keys nobody listens to return at once.
                AppExecutors.executor.execute(() -> dispatcher.dispatch(key, action));
            }
        }
    }

    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
