/*
 * Updates four Compose states together when a selection changes, as a Kotlin Function1. Variant 0
 * selects the passed value. Any other variant clears the selection only if the passed index is the
 * one currently selected.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionResetAction implements Function1 {
    public final int variant;
    public final MutableState selectedIndex;
    public final MutableState inputText;
    public final MutableState highlightState;
    public final MutableState selectedItem;

    public SelectionResetAction(final MutableState selectedIndex, final MutableState inputText, final MutableState highlightState, final MutableState selectedItem, final int variant) {
        this.variant = variant;
        this.selectedIndex = selectedIndex;
        this.inputText = inputText;
        this.highlightState = highlightState;
        this.selectedItem = selectedItem;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.variant) {
            case 0: {
                // Selecting always resets the text to empty, the long state to 0 and the item to
                // null, even when the same value is selected again.
                this.selectedIndex.setValue(o);
                this.inputText.setValue("");
                MomentsCardInteractionKt.setStateLong(this.highlightState, 0L);
                this.selectedItem.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                final Integer value = (Integer)this.selectedIndex.getValue();
                // Both the state value and the argument are read as Integer, so a non-Integer in
                // either throws ClassCastException. For example, with 3 selected, invoking with 3
                // clears all four states, while invoking with 5 changes nothing.
                if (value != null && value == (int)o) {
                    this.selectedIndex.setValue(null);
                    this.inputText.setValue("");
                    MomentsCardInteractionKt.setStateLong(this.highlightState, 0L);
                    this.selectedItem.setValue(null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
