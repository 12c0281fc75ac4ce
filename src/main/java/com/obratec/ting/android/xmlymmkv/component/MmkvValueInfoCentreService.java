/*
 * Bound service that serves MMKV value-listener information through an MmkvValueOperationStub. Its
 * static sharedState is created once per process, holding a CopyOnWriteArrayList, a
 * ConcurrentSkipListSet and, in c, an AtomicBoolean that starts false. c records whether the
 * service is bound: onBind sets it and onUnbind clears it, and MmkvControlBroadCastReceiver reads
 * it before re-announcing.
 */
package com.obratec.ting.android.xmlymmkv.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import kvcentre.ServiceAnnounceTask;

import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kvexecutor.AppExecutors;

import valletia.MmkvValueOperationStub;

import kvcentre.ValueInfoHelper;

import kvcentre.CentreServiceState;

/**
 * mmkv value监听服务，负责存储所有value的监听对象的相关信息
 */
public class MmkvValueInfoCentreService extends Service {

    /**
     * KV监听对象信息存储，单例管理
     */
    public static final CentreServiceState sharedState;

    static {
        CentreServiceState state = new CentreServiceState();
        state.a = new CopyOnWriteArrayList<>();
        state.b = new ConcurrentSkipListSet<>();
        state.c = new AtomicBoolean(false);
        new AtomicBoolean(false);
        sharedState = state;
    }

    /**
     * 当前服务相关的Binder对象
     */
    public final MmkvValueOperationStub serviceBinder = new MmkvValueOperationStub(this);

    public final ValueInfoHelper infoHelper = new ValueInfoHelper();

    @Override
    public final IBinder onBind(Intent intent) {

        ((AtomicBoolean) sharedState.c).set(true);

        // Every client receives this same binder instance.
        return serviceBinder;
    }


    /**
     * 服务生命周期内被调用
     */
    @Override
    public final void onCreate() {
        String packageName = MmkvControlBroadCastReceiver.packageName;
        // Each creation posts a ServiceAnnounceTask to the shared executor, so the announcement
        // runs off the main thread.
        ServiceAnnounceTask task = new ServiceAnnounceTask(this);
        AppExecutors.executor.execute(task);
        super.onCreate();
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        ((AtomicBoolean) sharedState.c).set(false);
        return super.onUnbind(intent);
    }

}
