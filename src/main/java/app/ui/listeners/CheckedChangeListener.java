/*
 * Switch listener that copies the checked state into the shared TraceManagerHolder.manager: type 0
 * sets its initialized flag, and any other type sets debugMode.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import zalvidor.TraceManager;
import zalvidor.TraceManagerHolder;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;

    public CheckedChangeListener(int type) {
        this.type = type;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.type;
        switch (i) {
            case 0: {
                int level = TraceManager.defaultLevel;
                TraceManager manager = TraceManagerHolder.manager;
                // The flag is written only when it differs from the new state, so repeated events
                // with the same state leave it untouched.
                if (isChecked != manager.initialized) {
                    manager.initialized = isChecked;
                }
                break;
            }
            default: {
                int level = TraceManager.defaultLevel;
                TraceManager manager = TraceManagerHolder.manager;
                if (manager.debugMode != isChecked) {
                    manager.debugMode = isChecked;
                }
                break;
            }
        }
    }

}
