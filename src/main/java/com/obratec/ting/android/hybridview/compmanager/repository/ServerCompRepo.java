/*
 * Holds a component list handed in by setComps and answers lookups from it by linear search.
 * Nothing is persisted, and saving or removing always returns false.
 */
package com.obratec.ting.android.hybridview.compmanager.repository;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.compmanager.CompRepo;
import com.obratec.ting.android.hybridview.component.Component;

import java.util.List;

public class ServerCompRepo implements CompRepo {

    private List<Component> componentList;

    @Override
    public boolean setComps(List<Component> comps) {
        // The list reference is stored as given, so later changes the caller makes to it are
        // visible here.
        componentList = comps;
        return true;
    }

    @Override
    public List<Component> getAllComps() throws CompConvertException {
        // Returns null until setComps has been called.
        return componentList;
    }

    @Override
    public List<Component> getAllCompsSafe() {
        try {
            return getAllComps();
        } catch (Exception ex) {
            // do nothing..
        }

        return null;
    }

    @Override
    public Component getComp(String compID) throws CompConvertException {
        // A null or empty ID or an unset list gives null; otherwise the first component whose ID
        // equals compID is returned.
        if (TextUtils.isEmpty(compID)) {
            return null;
        }

        List<Component> allComps = getAllComps();
        if (allComps == null) {
            return null;
        }

        for (Component comp : allComps) {
            if (compID.equals(comp.getID())) {
                return comp;
            }
        }

        return null;
    }

    @Override
    public Component getCompSafe(String compID) {
        try {
            return getComp(compID);
        } catch (Exception ex) {
            // do nothing..
        }

        return null;
    }

    @Override
    public boolean saveComp(Component component) {
        return false;
    }

    @Override
    public boolean saveCompSafe(Component component) {
        return false;
    }

    @Override
    public boolean removeAllComps() {
        return false;
    }

    @Override
    public boolean removeComp(String compID) {
        return false;
    }
}
