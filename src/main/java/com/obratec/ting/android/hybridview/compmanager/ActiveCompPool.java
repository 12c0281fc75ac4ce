/*
 * Keeps the set of active components keyed by ID, together with weak references to the HybridView
 * instances that are alive, and clears every active component once no recorded view is left.
 * Components enter through put and leave through remove or removeAll. The view lifecycle callbacks
 * keep the view record up to date, and removeHybridView is where the clear-on-empty rule is
 * applied.
 */
package com.obratec.ting.android.hybridview.compmanager;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridView;
import com.obratec.ting.android.hybridview.component.Component;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

class ActiveCompPool {
    /**
     * Maps each component ID to its component; the map is created on the first put, so while it is
     * null nothing has been activated yet.
     */
    private Map<String, Component> activiedComps; //是否激活
    /**
     * Weak references let the views be garbage collected; entries whose view has been collected
     * are pruned in removeHybridView.
     */
    private HashSet<WeakReference<HybridView>> hybridViewRecord; //记录激活组件的hybridView

    public ActiveCompPool() {
    }

    public boolean exist(String id) {
        if (activiedComps == null) {
            return false;
        }
        return activiedComps.containsKey(id);
    }

    public Component get(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (activiedComps == null) {
            return null;
        }
        return activiedComps.get(id);
    }

    public void onHybridViewCreated(HybridView hybridView) {
        if (hybridView == null) {
            return;
        }
        if (hybridViewRecord == null) {
            hybridViewRecord = new HashSet<>();
        }
        // Two WeakReference objects to one view are different set elements, so the old entry is
        // dropped first. When the record is empty this call also clears the active components
        // before the new view is added, e.g. the first view created after all others were
        // destroyed starts with an empty pool.
        this.removeHybridView(hybridView);
        hybridViewRecord.add(new WeakReference<>(hybridView));
    }

    public void onHybridViewDestroyed(HybridView hybridView) {
        if (hybridView == null) {
            return;
        }
        if (hybridViewRecord == null) {
            return;
        }
        this.removeHybridView(hybridView);
    }

    /**
     * Removes the given view and any reference whose view was collected (get() returns null); if
     * no view remains, all active components are cleared.
     */
    private void removeHybridView(HybridView hybridView) {
        Iterator<WeakReference<HybridView>> it = hybridViewRecord.iterator();
        while (it.hasNext()) {
            HybridView tmp = it.next().get();
            if (tmp == null || tmp == hybridView) {
                it.remove();
            }
        }
        if (hybridViewRecord.size() == 0) {
            this.removeAll();
        }
    }

    public void put(Component comp) {
        if (comp == null) {
            return;
        }
        if (TextUtils.isEmpty(comp.getID())) {
            return;
        }
        if (activiedComps == null) {
            activiedComps = new HashMap<>();
        }
        // Putting a second component with the same ID replaces the earlier one.
        activiedComps.put(comp.getID(), comp);
    }

    public Component remove(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (activiedComps == null) {
            return null;
        }
        return activiedComps.remove(id);
    }

    public void removeAll() {
        if (activiedComps != null) {
            activiedComps.clear();
        }
    }

}
