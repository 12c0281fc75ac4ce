/*
 * Single entry point that coordinates component storage: a local repository of installed
 * components, a server list, preset components, a debug repository and a pool of active
 * components. The constructor needs a Context from initContext or HybridEnv. Without one, the
 * repositories and the pool stay null, and most methods return null or false. refreshComp merges
 * new server entries and starts their downloads, and assemblerComponent unpacks a downloaded zip
 * into the local repository. presetComp copies preset components into local storage. activeComp
 * looks an installed component up and marks it active, and the HybridView lifecycle calls are
 * forwarded to the pool.
 */
package com.obratec.ting.android.hybridview.compmanager;

import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.HybridView;
import com.obratec.ting.android.hybridview.compmanager.repository.DebugCompRepo;
import com.obratec.ting.android.hybridview.compmanager.repository.LocalCompRepo;
import com.obratec.ting.android.hybridview.compmanager.repository.PresetCompRepo;
import com.obratec.ting.android.hybridview.compmanager.repository.ServerCompRepo;
import com.obratec.ting.android.hybridview.compmanager.sync.Assembler;
import com.obratec.ting.android.hybridview.compmanager.sync.CompSyncExecutor;
import com.obratec.ting.android.hybridview.compmanager.sync.PresetCompSynchronizer;
import com.obratec.ting.android.hybridview.compmanager.sync.SyncResult;
import com.obratec.ting.android.hybridview.component.CompConfig;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.DebugComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompManager {

    private CompRepo localRepo;
    private CompRepo serverRepo;
    private CompRepo debugRepo;
    private CompRepo presetRepo;

    private ActiveCompPool activeManager;
    /**
     * Static so initContext can set it before the singleton is built; the constructor falls back
     * to the HybridEnv application context only while this is still null.
     */
    private static Context context;

    private String externalInstallDir;
    private String internalInstallDir;

    /**
     * Set before the preset sync starts, so later calls to the no-argument presetComp return at
     * once.
     */
    private volatile boolean preseted;

    /**
     * Runs once, on the first getInstance call. If no Context is available then, every repository
     * stays null for the life of the process, even if initContext is called afterwards.
     */
    private CompManager() {
        if (context == null) {
            context = HybridEnv.getAppContext();
        }
        if (context != null) {
            File externalDir = context.getExternalFilesDir(null);
            File extFile = new File(externalDir, "comps");
            externalInstallDir = extFile.getAbsolutePath();
            File internalFile = context.getFileStreamPath("comps");
            internalInstallDir = internalFile.getAbsolutePath();
            localRepo = new LocalCompRepo(context);
            serverRepo = new ServerCompRepo();
            presetRepo = new PresetCompRepo(context);
            activeManager = new ActiveCompPool();
        }
    }

    /**
     * Only components already recorded in the local repository can be activated by ID; an unknown
     * ID yields null and nothing is activated.
     */
    public Component activeComp(String id) {
        if (TextUtils.isEmpty(id) || localRepo == null) {
            return null;
        }
        Component comp = localRepo.getCompSafe(id);
        return this.activeComp(comp);
    }

    public Component activeComp(Component comp) {
        if (comp == null) {
            return null;
        }
        if (activeManager == null) {
            return null;
        }
        activeManager.put(comp);
        return comp;
    }

    public void presetComp() {
        if (preseted) return;
        if (presetRepo == null) return;
        if (localRepo == null) return;
        if (context == null) return;
        preseted = true;
        PresetCompSynchronizer synchronizer = new PresetCompSynchronizer(context, presetRepo, localRepo, this);
        // Progress and completion results of the bulk preset sync are ignored.
        synchronizer.sync(new CompSynchronizer.SyncListener() {
            @Override
            public void onSyncProgressChanged(String id, int state, long currentSize, long totalSize) {
            }

            @Override
            public void onSyncComplete(String id, boolean success, SyncResult reason) {
            }
        });
    }

    /**
     * Not guarded by the preseted flag, so a single preset component can be synced again at any
     * time, with its outcome reported to the caller's listener.
     */
    public void presetComp(String id, CompSynchronizer.SyncListener listener) {
        if (presetRepo == null) return;
        if (localRepo == null) return;
        if (context == null) return;
        PresetCompSynchronizer synchronizer = new PresetCompSynchronizer(context, presetRepo, localRepo, this);
        synchronizer.sync(id, listener);
    }

    public static CompManager getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    public static boolean hasInit() {
        return context != null;
    }

    /**
     * Only affects the repositories if called before the first getInstance, because the
     * constructor reads this field once.
     */
    public static void initContext(Context c) {
        context = c;
    }

    /**
     * Assembles first, then saves the component to the local repository, and deletes the old
     * directory only after the save succeeds, so a failed save leaves the previous install in
     * place. Exceptions from assembling propagate to the caller.
     */
    public boolean assemblerComponent(File zipFile, Component comp) throws Exception {
        if (localRepo == null) return false;
        Assembler assembler = new Assembler(HybridEnv.getAppContext(), this);
        boolean assembled = assembler.assembleComponent(zipFile, comp);
        if (!assembled) {
            return false;
        }
        boolean saved = localRepo.saveComp(comp);
        // 删除旧目录
        if (saved) {
            assembler.clearOldComponent(comp);
        }
        return saved;
    }

    public void downloadDebugComponent(String id, String url) {
        if (HybridEnv.isDebug()) {
            DebugComponent comp = new DebugComponent(id, url);
            // The debug component is handed to the sync executor; outside debug mode the request
            // is ignored.
            CompSyncExecutor.getInstance().debug(comp);
        }
    }

    /**
     * 本地分发组件是否存在
     *
     * @param id 组件id
     * @return true存在，false不存在
     */
    public boolean existComps(String id) {
        return localRepo != null && localRepo.getCompSafe(id) != null;
    }

    public String getDebugInstallDir() {
        if (HybridEnv.isDebug() && context != null) {
            // Yields a path such as <external cache dir>/debug/comps; null outside debug mode or
            // without a context.
            return context.getExternalCacheDir().getAbsolutePath() + File.separator + "debug" + File.separator + "comps";
        }
        return null;
    }

    /**
     * 查询降级资源url
     */
    public String getDegradeUrl(String id) {
        if (serverRepo == null) return null;
        if (presetRepo == null) return null;
        if (TextUtils.isEmpty(id)) return null;
        // The server entry's degrade URL wins; the preset entry is consulted only when the server
        // has no component or an empty URL. Example: a server entry with an empty URL and a preset
        // entry with one returns the preset URL.
        String degradeUrl = null;
        Component serverComp = serverRepo.getCompSafe(id);
        if (serverComp != null) {
            degradeUrl = serverComp.getDegradeUrl();
        }
        if (TextUtils.isEmpty(degradeUrl)) {
            // 预置目录
            Component presetComp = presetRepo.getCompSafe(id);
            if (presetComp != null) {
                degradeUrl = presetComp.getDegradeUrl();
            }
        }
        return degradeUrl;
    }

    /**
     * 应用专属存储目录，外置可见
     */
    public String getExternalInstallDir() {
        return externalInstallDir;
    }

    /**
     * 应用内部不可见存储目录
     */
    public String getInternalInstallDir() {
        return internalInstallDir;
    }

    /**
     * 通过匹配规则找地址
     */
    public Map<String, String> getMatchCompResource() {
        // Keys are match rules and values are install paths; if two local components share a rule,
        // the one later in the list overwrites the earlier. Returns an empty map when there is no
        // local repository.
        Map<String, String> map = new HashMap<>();
        List<Component> components = queryComps();
        if (components != null && components.size() > 0) {
            for (Component comp : components) {
                CompConfig config = comp.getConfig(false);
                if (config != null && config.getCompResource() != null) {
                    if (config.getCompResource() != null) {
                        map.put(config.getCompResource().getMatchRule(), config.getCompResource().getInstallCompPath());
                    }

                }
            }
        }
        return map;
    }

    public Component inactiveComp(String id) {
        if (activeManager != null) {
            return activeManager.remove(id);
        }
        return null;
    }

    /**
     * Clears only the active components; the record of live HybridViews is left as it is.
     */
    public void inactiveComps() {
        if (activeManager != null) {
            activeManager.removeAll();
        }
    }

    public boolean isActive(String id) {
        if (activeManager != null) {
            return activeManager.exist(id);
        }
        return false;
    }

    public void onHybridViewCreated(HybridView hybridView) {
        if (activeManager == null) {
            return;
        }
        activeManager.onHybridViewCreated(hybridView);
    }

    public void onHybridViewDestroyed(HybridView hybridView) {
        if (activeManager == null) {
            return;
        }
        activeManager.onHybridViewDestroyed(hybridView);
    }

    public Component queryActiveComp(String id) {
        if (activeManager != null) {
            return activeManager.get(id);
        }
        return null;
    }

    public Component queryComp(String id) {
        if (localRepo == null) {
            return null;
        }
        return localRepo.getCompSafe(id);
    }

    public List<Component> queryComps() {
        if (localRepo == null) return null;
        return localRepo.getAllCompsSafe();
    }

    /**
     * The debug repository is created lazily and only in debug mode; in other builds this always
     * returns null.
     */
    public Component queryDebugComp(String id) {
        if (HybridEnv.isDebug()) {
            if (debugRepo == null) {
                debugRepo = new DebugCompRepo();
            }
            return debugRepo.getCompSafe(id);
        }
        return null;
    }

    public Component queryPresetComp(String id) {
        if (presetRepo == null) {
            return null;
        }
        return presetRepo.getCompSafe(id);
    }

    public Component queryServerComp(String id) {
        if (serverRepo == null) {
            return null;
        }
        return serverRepo.getCompSafe(id);
    }

    public List<Component> queryServerComps() {
        if (serverRepo == null) return null;
        return serverRepo.getAllCompsSafe();
    }

    /**
     * Synchronized so that concurrent refreshes cannot overwrite each other's merged list.
     */
    public synchronized void refreshComp(List<Component> comps) {
        if (comps == null) {
            return;
        }
        if (serverRepo == null) {
            return;
        }
        List<Component> oldComps = serverRepo.getAllCompsSafe();
        if (oldComps == null) {
            serverRepo.setComps(comps);
        } else {
            // Unions the old and new lists. HashSet.add keeps an element already present, so when
            // Component equality matches an old and a new entry, the old one stays; the resulting
            // order is not preserved.
            Set<Component> set = new HashSet<>(oldComps);
            set.addAll(comps);
            serverRepo.setComps(new ArrayList<Component>(set));
        }
        if (comps.size() > 0) {
            // Only the incoming components are downloaded, not the whole merged list.
            CompSyncExecutor.getInstance().download(comps);
        }
    }

    public boolean removeComp(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // Deactivates first so the pool does not keep a component that is no longer installed.
        this.inactiveComp(id);
        return localRepo != null && localRepo.removeComp(id);
    }

    /**
     * Only the active pool is cleared; no repository content is touched.
     */
    public void reset() {
        this.inactiveComps();
    }

    public boolean saveCompToLocal(Component comp) {
        if (localRepo == null) {
            return false;
        }
        return localRepo.saveCompSafe(comp);
    }

    public void updateUsedTime(Component comp) {
        if (comp != null) {
            if (localRepo != null) {
                // The cast holds because the constructor always assigns a LocalCompRepo to
                // localRepo.
                LocalCompRepo localCompRepo = (LocalCompRepo) localRepo;
                localCompRepo.updateUsedTime(comp);
            }
        }

    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and class
     * initialization makes that thread-safe.
     */
    public static class SingleTonHolder {
        private static final CompManager INSTANCE = new CompManager();

        private SingleTonHolder() {
        }
    }
}
