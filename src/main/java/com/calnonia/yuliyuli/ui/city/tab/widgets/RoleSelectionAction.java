/*
 * Builds the reset and apply callbacks for the role filter drawer over three shared states and a
 * two-argument selection callback. Each call ends by writing false to the expanded state.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Role filter action: kind 0 clears the selection, any other kind applies the current one.
 */
public final class RoleSelectionAction implements Function0 {
    public final int kind;
    public final Function2 onSelected;
    public final MutableState selectedIndexState;
    public final MutableState selectedIdState;
    public final MutableState expandedState;

    public RoleSelectionAction(Function2 function2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.onSelected = function2;
        this.selectedIndexState = mutableState;
        this.selectedIdState = mutableState2;
        this.expandedState = mutableState3;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unitInstance = Unit.INSTANCE;
        MutableState expandedState = this.expandedState;
        MutableState selectedIdState = this.selectedIdState;
        MutableState selectedIndexState = this.selectedIndexState;
        Function2 onSelected = this.onSelected;
        switch (i) {
            case 0:
                {
                    // Reset stores -1 and null in the shared states before notifying onSelected
                    // with the same pair, so the callback sees the cleared selection already
                    // stored.
                    Integer resetIndex = -1;
                    selectedIndexState.setValue(resetIndex);
                    selectedIdState.setValue(null);
                    onSelected.invoke(resetIndex, null);
                    expandedState.setValue(Boolean.FALSE);
                    return unitInstance;
                }
            default:
                {
                    // Apply forwards whatever the states hold at the moment of the call, after the
                    // id filter below.
                    Integer checkedIndex = ((Number) selectedIndexState.getValue()).intValue();
                    Long checkedId = (Long) selectedIdState.getValue();
                    // Ids of zero or below are sent as null: a stored 42 is passed as 42, while 0
                    // or -3 become null. The index is passed unchanged, even -1.
                    onSelected.invoke(checkedIndex, checkedId != null && checkedId.longValue() > 0L ? checkedId : null);
                    // In both branches, expanded is set to false only after the callback returns.
                    expandedState.setValue(Boolean.FALSE);
                    return unitInstance;
                }
        }
    }
}
