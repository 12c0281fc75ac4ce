/*
 * Contract for a store of components, answering queries for one component or all of them and
 * supporting save, remove and bulk replace. getAllComps, getComp and saveComp declare checked
 * exceptions. Their Safe counterparts declare none, so callers such as the manager can use them
 * without try blocks.
 */
package com.obratec.ting.android.hybridview.compmanager;

import com.obratec.ting.android.hybridview.compmanager.repository.CompConvertException;
import com.obratec.ting.android.hybridview.compmanager.repository.CompPersistenceException;
import com.obratec.ting.android.hybridview.component.Component;

import java.util.List;

public interface CompRepo {

    List<Component> getAllComps() throws CompConvertException;

    Component getComp(String id) throws CompConvertException;

    List<Component> getAllCompsSafe();

    Component getCompSafe(String id);

    boolean removeAllComps();

    boolean removeComp(String id);

    boolean setComps(List<Component> comps);

    boolean saveComp(Component comp) throws CompPersistenceException;

    boolean saveCompSafe(Component comp);

}
