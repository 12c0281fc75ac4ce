/*
 * Keeps an in-memory map of components keyed by their ID, which subclasses use to sit in front of
 * their own CompRepo storage; entries are added one at a time or from a list, then read, listed or
 * removed. The map is created only on the first cache call, so every reader and remover treats a
 * null map as empty.
 */
package com.obratec.ting.android.hybridview.compmanager.repository;

import com.obratec.ting.android.hybridview.compmanager.CompRepo;
import com.obratec.ting.android.hybridview.component.Component;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内存缓存Comp
 * <p/>
 */
public abstract class CacheCompRepo implements CompRepo {

    /**
     * Created lazily; a later component with the same ID replaces the earlier one.
     */
    private Map<String, Component> cachedComps;

    public void cache(Component component) {
        if (component == null) {
            return;
        }

        if (cachedComps == null) {
            cachedComps = new HashMap<String, Component>();
        }

        cachedComps.put(component.getID(), component);
    }

    public void cache(List<Component> comps) {
        if (comps == null || comps.isEmpty()) {
            return;
        }

        for (Component comp : comps) {
            cache(comp);
        }
    }

    /**
     * Returns a fresh list copy in HashMap iteration order, or null rather than an empty list when
     * nothing is cached.
     */
    public List<Component> getAllCache() {
        if (cachedComps == null || cachedComps.isEmpty()) {
            return null;
        }

        List<Component> cachedCompList = new ArrayList<Component>(cachedComps.size());
        for(Component component:cachedComps.values()) {
            cachedCompList.add(component);
        }

        return cachedCompList;
    }

    public Component getCache(String compID) {
        if (cachedComps == null) {
            return null;
        }

        return cachedComps.get(compID);
    }

    public void removeAllCache() {
        if (cachedComps == null) {
            return;
        }
        cachedComps.clear();
    }

    public void removeCache(String compid) {
        if (cachedComps == null) {
            return;
        }
        cachedComps.remove(compid);
    }
}
