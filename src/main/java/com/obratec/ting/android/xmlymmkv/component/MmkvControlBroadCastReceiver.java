/*
 * Handles the three package-scoped control broadcasts of the MMKV value-listening centre. One
 * binds a listener-record service, one replaces the key records held for a service, and one
 * re-runs the service announcement while the centre service is bound. Every action string is built
 * from packageName and must match the filter that BaseMMKVUtil2 registers. Binding state lives in
 * BindHelper.current.bindStates, which holds one AtomicBoolean per service class name and shares
 * it with the ServiceBindConnection doing the bind. The record store is the MmkvCentreState held
 * in MmkvValueCentreHolder.manager.primary.
 */
package com.obratec.ting.android.xmlymmkv.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kvcentre.ServiceAnnounceTask;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import kvconnection.ServiceBindConnection;
import kvcentre.BindHelper;
import kvcentre.InspirationCallback;
import kvcentre.MmkvCentreState;
import kvexecutor.AppExecutors;

import valletia.MmkvValueCentreHolder;

import kvcentre.CentreServiceState;

/**
 * mmkv value的监听对象信息记录管理服务的相关广播
 */
public class MmkvControlBroadCastReceiver extends BroadcastReceiver {

    /**
     * 应用packageName，用于拼接广播action
     */
    public static String packageName;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();

        // packageName is filled lazily from the first non-null context. Without either one no
        // action name can be built, so the broadcast is dropped.
        if (packageName == null) {
            if (context != null) {
                packageName = context.getPackageName();
            } else {
                return;
            }
        }

        if (packageName != null) {
            // Example: for package demo.app, the bind action is
            // "mmkv_control_bind_service_demo.app".
            String START_INTENT = "mmkv_control_bind_service_" + packageName;
            String STOP_INTENT = "mmkv_update_listen_records_" + packageName;
            String APP_TERMINATION_INTENT = "mmkv_introduction_" + packageName;

            if (START_INTENT.equals(action)) {
                if (context == null) return;
                String targetServiceClassName = intent.getStringExtra("extra_name_service_clazz_name");

                InspirationCallback manager = MmkvValueCentreHolder.manager;
                Context applicationContext = context.getApplicationContext();
                // Binding goes ahead only for an application context whose getApplicationContext()
                // returns itself, and only when the broadcast names a target service.
                if (applicationContext != null
                        && applicationContext == applicationContext.getApplicationContext()
                        && targetServiceClassName != null) {
                    // The BindHelper is created on first use, built around the shared
                    // MmkvCentreState, and kept in manager.secondary for later broadcasts.
                    if (manager.secondary == null) {
                        manager.secondary = new BindHelper((MmkvCentreState) manager.primary);
                    }
                    BindHelper bindHelper = (BindHelper) manager.secondary;
                    if (applicationContext == applicationContext.getApplicationContext()) {
                        AtomicBoolean bindState;
                        // With no BindHelper.current, the flag starts out true, so the bind step
                        // below is skipped. Otherwise the per-service flag is fetched, or created
                        // as false, under bindHelper.lock, so concurrent receivers end up sharing
                        // one flag per class name.
                        if (BindHelper.current == null) {
                            bindState = new AtomicBoolean(true);
                        } else {
                            synchronized (bindHelper.lock) {
                                if (!((ConcurrentHashMap) BindHelper.current.bindStates).containsKey(targetServiceClassName)) {
                                    ((ConcurrentHashMap) BindHelper.current.bindStates).put(targetServiceClassName, new AtomicBoolean(false));
                                }
                                bindState = (AtomicBoolean) ((ConcurrentHashMap) BindHelper.current.bindStates).get(targetServiceClassName);
                            }
                        }
                        // 尚未绑定时才绑定目标服务
                        if (!bindState.get()) {
                            Intent serviceIntent = new Intent();
                            ExecutorService executor = AppExecutors.executor;
                            Class serviceClass = null;
                            // The target is loaded by name and accepted only if it extends
                            // MmkvValueInfoCentreService. A lookup failure is printed and leaves
                            // serviceClass null.
                            try {
                                Class<MmkvValueInfoCentreService> baseServiceClass = MmkvValueInfoCentreService.class;
                                Class targetClass = Class.forName(targetServiceClassName);
                                if (baseServiceClass.isAssignableFrom(targetClass)) {
                                    serviceClass = targetClass;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            serviceIntent.setClass(applicationContext, serviceClass);
                            ServiceBindConnection connection = new ServiceBindConnection();
                            // The connection gets the same AtomicBoolean instance that is stored
                            // in bindStates, so it works on the very flag that later broadcasts
                            // for this class name check.
                            connection.bound = bindState;
                            connection.serviceClassName = targetServiceClassName;
                            // BIND_AUTO_CREATE starts the service if it is not already running.
                            applicationContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
                        }
                    }
                }

            } else if (STOP_INTENT.equals(action)) {
                ArrayList<String> set = intent.getStringArrayListExtra("value_info_all_records");
                String serviceClassName = intent.getStringExtra("extra_name_service_clazz_name");
                MmkvCentreState recordStore = (MmkvCentreState) MmkvValueCentreHolder.manager.primary;
                ConcurrentHashMap listenRecords = (ConcurrentHashMap) recordStore.listenRecords;
                // Records are replaced, not merged: the service's set is cleared and refilled from
                // the broadcast list, and then refreshListenedKeys rebuilds the listened-key
                // index. A service name with no existing entry is ignored.
                if (serviceClassName != null && set != null && listenRecords.containsKey(serviceClassName)) {
                    Set serviceRecords = (Set) listenRecords.get(serviceClassName);
                    serviceRecords.clear();
                    serviceRecords.addAll(set);
                    recordStore.refreshListenedKeys();
                }
            } else if (APP_TERMINATION_INTENT.equals(action)) {
                CentreServiceState state = MmkvValueInfoCentreService.sharedState;
                // state.c is true between MmkvValueInfoCentreService.onBind and onUnbind. The
                // announcement is therefore re-sent on AppExecutors.executor only while the centre
                // service is bound.
                if (((AtomicBoolean) state.c).get()) {
                    ServiceAnnounceTask task = new ServiceAnnounceTask(context);
                    AppExecutors.executor.execute(task);
                }
            }
        }
    }


}
