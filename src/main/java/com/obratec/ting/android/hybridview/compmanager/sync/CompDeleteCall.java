/*
 * Uninstalls a component. It first removes the component from CompManager's records; only if that
 * works does it delete the install directory and tell the listener the sync is complete.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

import com.obratec.ting.android.hybridview.compmanager.CompManager;
import com.obratec.ting.android.hybridview.compmanager.CompSynchronizer;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.utils.FileUtils;

import java.io.File;

/**
 * 删除组件
 */
public class CompDeleteCall extends CompBaseCall<Component> {

    @Override
    public Boolean call() throws Exception {
        String cid = component.getID();

        // Both checks must pass, in this order: the component must be found and then removed
        // successfully. Otherwise the method returns false without touching files and without
        // notifying the listener.
        if (CompManager.getInstance().queryComp(cid) != null && CompManager.getInstance().removeComp(cid)) {
            File compDir = new File(component.getInstallDir());

            // The directory is deleted only after the record has been removed, so a failed removal
            // never leaves a record pointing at missing files.
            if (compDir.exists()) {
                FileUtils.deleteFile(compDir);
            }
            // The listener is optional and is only called on the success path.
            if (this.syncListener != null) {
                this.syncListener.onSyncComplete(cid, true, new SyncResult(1));
            }
            return true;
        } else {
            return false;
        }
    }

    public CompDeleteCall(Component component, CompSynchronizer.SyncListener listener, int priority) {
        super(component, listener, priority);
    }
}
