/*
 * Copies preset components into the local component repository. sync hands each preset component
 * to the shared CompSyncExecutor, with the requested id first and flagged true, then every other
 * one flagged false. PresetTask does the same copy directly on a background thread, holding
 * serialLock so that passes run one at a time. For each component it compares the preset against a
 * map of local components and then saves it as is, assembles its package first, or leaves it
 * alone. isSyncing with no argument reflects only the task's running flag.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.compmanager.CompManager;
import com.obratec.ting.android.hybridview.compmanager.CompRepo;
import com.obratec.ting.android.hybridview.compmanager.CompSynchronizer;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.PresetComponent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PresetCompSynchronizer implements CompSynchronizer {

    private Context context;
    private Assembler assembler;
    private CompRepo presetRepo;
    private CompRepo localRepo;
    private PresetTask presetTask;
    /**
     * Shared by every PresetTask of this synchronizer, so a full pass and a single-component pass
     * never interleave their reads and saves on localRepo.
     */
    private Object serialLock = new Object(); //串行处理锁

    public PresetCompSynchronizer(Context context, CompRepo presetRepo, CompRepo localRepo, CompManager manager) {
        this.context = context;
        this.presetRepo = presetRepo;
        this.localRepo = localRepo;
        // One assembler is built here and reused by every task, so it holds the context and
        // manager given at construction.
        assembler = new Assembler(context, manager);
    }

    @Override
    public void sync(SyncListener listener) {
        // A null id means a full pass with no component given priority.
        sync(null, listener);
    }

    @Override
    public void sync(String compId, SyncListener listener) {
        //低延时实时同步
        if (compId != null) {
            // The preset repo is expected to hold PresetComponent instances; a missing id yields
            // whatever getCompSafe returns, and that value is handed to the executor unchanged.
            final PresetComponent c = (PresetComponent) presetRepo.getCompSafe(compId);
            final CompSyncExecutor syncExecutor = CompSyncExecutor.getInstance();
            syncExecutor.preset(c, listener, true);
        }

        List<Component> presetPackageList = presetRepo.getAllCompsSafe();
        if (presetPackageList != null) {
            CompSyncExecutor syncExecutor;
            for (Component c : presetPackageList) {
                // Null entries are skipped, as is the id already dispatched above. When compId is
                // null, equals(null) is false, so only null entries are skipped.
                if (c == null || c.getID().equals(compId)) {
                    //跳过上面已同步组件
                    continue;
                }
                syncExecutor = CompSyncExecutor.getInstance();
                syncExecutor.preset((PresetComponent) c, listener, false);
            }
        }
    }

    @Override
    public synchronized void regSyncListener(String compId, SyncListener listener) {

    }

    @Override
    public boolean isSyncing(String compId) {
        return false;
    }

    @Override
    public boolean isSyncing() {
        // Before any task is assigned this reports false; afterwards it mirrors that task's
        // running flag.
        return presetTask == null
                ? false
                : presetTask.isRunning();
    }

    public class PresetTask extends AsyncTask<String, Integer, Boolean> {

        private String compId;
        /**
         * Set on the UI thread in onPreExecute and cleared in onPostExecute, so it stays true for
         * the whole background run until the listener has been called.
         */
        private AtomicBoolean running = new AtomicBoolean();
        private SyncListener listener;
        /**
         * Built lazily on the first doPreset call and updated after each save, so later components
         * in the same pass compare against what was just written.
         */
        private HashMap<String, Component> localCompsMap;

        public PresetTask(String compId, SyncListener listener) {
            this.listener = listener;
            this.compId = compId;
        }

        @Override
        public Boolean doInBackground(String... params) {
            synchronized (serialLock) {
                // An empty or null compId processes every preset component; otherwise only the one
                // with that id.
                if (TextUtils.isEmpty(compId)) {
                    List<Component> comps = presetRepo.getAllCompsSafe();
                    if (comps == null || comps.isEmpty()) {
                        // An empty preset repository counts as a successful sync.
                        return true;
                    }
                    for (Component c : comps) {
                        doPreset(c);
                    }
                } else {
                    doPreset(presetRepo.getCompSafe(compId));
                }
            }
            // The result is true whatever each doPreset returned, so the listener cannot tell that
            // an individual save failed.
            return true;

        }

        /**
         * Returns false for non-preset input or when the local copy is newer. Returns true when
         * nothing needed doing or when assembly produced no directory. Otherwise returns the
         * result of saving to localRepo.
         */
        private boolean doPreset(Component c) {
            if (!PresetComponent.class.isInstance(c)) {
                return false;
            }
            if (localCompsMap == null) {
                localCompsMap = new HashMap<String, Component>();
                List<Component> localComps = localRepo.getAllCompsSafe();
                if (localComps != null) {
                    for (Component lc : localComps) {
                        localCompsMap.put(lc.getID(), lc);
                    }
                }
            }
            Component lc = localCompsMap.get(c.getID());
            // A newer local component is never replaced by an older preset.
            if (lc != null && lc.isNewerThan(c)) {
                return false;
            }
            // An identical local copy whose files validate needs no work and falls through to
            // return true.
            if (c.equals(lc) && lc.validate()) {
            } else {
                // If the preset's own files already validate, the record is saved without
                // assembling.
                if (c.validate()) {
                    final boolean success = localRepo.saveCompSafe(c);
                    // The map is updated even when the save fails, so a later lookup in this pass
                    // sees the preset version.
                    localCompsMap.put(c.getID(), c);
                    return success;
                }
                // Otherwise the package is assembled first; a null or missing directory ends here
                // with true and nothing saved.
                final File packageDir = assembler.assemblePresetComponent((PresetComponent) c);
                if (packageDir == null || !packageDir.exists()) {
                    return true;
                }
                final boolean success = localRepo.saveCompSafe(c);
                localCompsMap.put(c.getID(), c);
                return success;
            }
            return true;
        }

        @Override
        public void onPreExecute() {
            running.set(true);
            super.onPreExecute();

        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            // compId is null for a full pass; the third argument is always null here.
            if (listener != null) {
                listener.onSyncComplete(compId, aBoolean, null);
            }
            running.set(false);
        }

        public boolean isRunning() {
            return running.get();
        }
    }
}
