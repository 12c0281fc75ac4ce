/*
 * Builds one ValueInfo per write and offers it to the registry's operations. For each operation
 * id, listenRecords must hold a key set for that id containing the written key; only then is that
 * operation's putValue called. The same ValueInfo, bundle and timestamp go to every receiver, with
 * type set to store.pid.
 */
package com.obratec.ting.android.xmlymmkv.util;

import android.os.Bundle;

import app.mmkv.MmkvValueOperation;

import com.obratec.ting.android.xmlymmkv.action.MmkvAction;
import com.obratec.ting.android.xmlymmkv.aidlbean.ValueInfo;
import com.obratec.ting.android.xmutil.Logger;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kvcentre.MmkvCentreState;

/**
 * Hands a write on key to every bound service whose listened keys contain it, as a ValueInfo
 * (type = this process's pid).
 */
public class MmkvChangeDispatcher {
    public MmkvCentreState store;

    public void dispatch(String str2, MmkvAction mmkvAction) {
        // The bundle carries the fixed file name, the key and the action type; receivers read it
        // from ValueInfo.extras.
        Bundle bundle5 = new Bundle();
        bundle5.putString("value_info_file_name", "mDefault_ting_data");
        bundle5.putString("value_info_key", str2);
        // Save maps to 1, delete to 2 and update to 3. Any other action leaves the type
        // out of the bundle.
        if (MmkvAction.SAVE.equals(mmkvAction)) {
            bundle5.putInt("value_info_action_type", 1);
        } else if (MmkvAction.DELETE.equals(mmkvAction)) {
            bundle5.putInt("value_info_action_type", 2);
        } else if (MmkvAction.UPDATE.equals(mmkvAction)) {
            bundle5.putInt("value_info_action_type", 3);
        }
        int type = store.pid;
        // The time is taken once before the loop, so every receiver sees the same value.
        long currentTimeMillis = System.currentTimeMillis();
        ValueInfo valueInfo = new ValueInfo();
        valueInfo.type = type;
        valueInfo.time = currentTimeMillis;
        valueInfo.extras = bundle5;
        valueInfo.persistent = false;
        // A null key dispatches nothing.
        if (str2 != null) {
            MmkvCentreState registry = store;
            // Iterating a ConcurrentHashMap key set doesn't throw if a service registers or
            // unbinds mid-dispatch; one added meanwhile may or may not be reached.
            for (Iterator iterator = ((ConcurrentHashMap) registry.operations).keySet().iterator(); iterator.hasNext();) {
                // Example: operations a and b, where a listens to {"k1"} and b to {"k2"};
                // dispatch("k1", SAVE) reaches only a, with action type 1.
                String str3 = (String) iterator.next();
                // Only operations whose registered set contains str2 receive the value.
                if (str3 != null && ((ConcurrentHashMap) registry.listenRecords).containsKey(str3) && ((Set) ((ConcurrentHashMap) registry.listenRecords).get(str3)).contains(str2)) {
                    MmkvValueOperation mmkvValueOperation = (MmkvValueOperation) ((ConcurrentHashMap) registry.operations).get(str3);
                    // An operation removed between reading its id and this lookup yields null and
                    // is skipped.
                    if (mmkvValueOperation != null) {
                        try {
                            // A failing operation is logged, and the remaining operations
                            // still receive the value.
                            mmkvValueOperation.putValue(valueInfo);
                        } catch (Exception e4) {
                            e4.printStackTrace();
                            Logger.e(e4);
                        }
                    }
                }
            }
        }
    }
}
