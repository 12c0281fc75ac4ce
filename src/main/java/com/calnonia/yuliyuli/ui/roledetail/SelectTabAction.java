/*
 * Tab click action that stores its captured index in intState and then sets visibleState to true.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class SelectTabAction implements Function0 {
    public final int index;
    public final MutableIntState intState;
    public final MutableState visibleState;

    public SelectTabAction(int i, MutableIntState mutableIntState, MutableState mutableState) {
        this.index = i;
        this.intState = mutableIntState;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke() {
        // Each call writes the same values, e.g. index 2 gives intState 2 and visible true;
        // nothing here sets visibility back to false.
        this.intState.setIntValue(this.index);
        final Boolean visible = Boolean.TRUE;
        visibleState.setValue(visible);
        return kotlin.Unit.INSTANCE;
    }
}
