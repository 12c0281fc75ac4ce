/*
 * Represents a debug build of a component: its install directory comes from CompManager only while
 * debug mode is on, and it never compares equal to anything, including itself.
 */
package com.obratec.ting.android.hybridview.component;

import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.compmanager.CompManager;

public class DebugComponent extends Component {

    public DebugComponent(String compid, String version) {
        super(compid, version, null, "debug", 0);
    }

    @Override
    public String getInternalInstallDir() {
        return HybridEnv.isDebug() ? CompManager.getInstance().getDebugInstallDir() : null;
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
