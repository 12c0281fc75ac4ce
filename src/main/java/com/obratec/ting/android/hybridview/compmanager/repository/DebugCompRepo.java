/*
 * Repository whose only working lookup builds a DebugComponent from the requested ID and returns
 * it only when it validates. Listing, saving, setting and removing return null or false.
 */
package com.obratec.ting.android.hybridview.compmanager.repository;

import com.obratec.ting.android.hybridview.compmanager.CompRepo;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.DebugComponent;

import java.util.List;

public class DebugCompRepo implements CompRepo {

    @Override
    public boolean setComps(List<Component> comps) {
        return false;
    }

    @Override
    public List<Component> getAllComps() throws CompConvertException {
        return null;
    }

    @Override
    public List<Component> getAllCompsSafe() {
        return null;
    }

    @Override
    public Component getComp(String compID) throws CompConvertException {
        // No backing store is read; a new instance with a null second argument is made on every
        // call.
        Component comp = new DebugComponent(compID, null);
        return comp.validate() ? comp : null;
    }

    @Override
    public Component getCompSafe(String compID) {
        // Any exception, runtime ones included, is printed and turned into null.
        try {
            return getComp(compID);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean saveComp(Component component) throws CompPersistenceException {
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
