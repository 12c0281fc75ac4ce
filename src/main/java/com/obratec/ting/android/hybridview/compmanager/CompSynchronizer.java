/*
 * Contract for syncing components into local storage, either all at once or by ID. Listeners,
 * passed in directly or registered per component, receive progress and completion callbacks, and
 * isSyncing reports ongoing work.
 */
package com.obratec.ting.android.hybridview.compmanager;

import com.obratec.ting.android.hybridview.compmanager.sync.SyncResult;

public interface CompSynchronizer {

    /**
     * 同步开始
     */
    void sync(SyncListener listener);

    /**
     * 同步指定的组件
     */
    void sync(String compId, SyncListener listener);

    void regSyncListener(String compId, SyncListener listener);

    boolean isSyncing();
    boolean isSyncing(String id);

    interface SyncListener {

        void onSyncProgressChanged(String id, int state, long currentSize, long totalSize);

        /**
         * The reason carries the sync result for the given component, whether it succeeded or not.
         */
        void onSyncComplete(String id, boolean success, SyncResult reason);

    }

}
