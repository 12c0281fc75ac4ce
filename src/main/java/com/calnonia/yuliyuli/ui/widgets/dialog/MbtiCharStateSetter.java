/*
 * Writes a chosen letter into the Compose MutableState it was built with. Every branch value
 * performs the same write, so instances differ only in which state they hold.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog;

import androidx.compose.runtime.MutableState;

import java.util.List;

// Stores the letter picked for one MBTI axis.
public final class MbtiCharStateSetter implements kotlin.jvm.functions.Function1 {
    public final int branch;
    public final MutableState state;

    public MbtiCharStateSetter(MutableState state, int branch) {
        this.branch = branch;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Character. Any other type throws ClassCastException, and null
        // throws NullPointerException when unboxed.
        char charValue = ((Character) obj).charValue();
        switch (this.branch) {
            case 0:
                MutableState mutableState = this.state;
                List list = ProfileMbtiPickerDialogKt.mbtiTypes;
                // Setting the state makes the composables that read it recompose with the new
                // letter.
                mutableState.setValue(Character.valueOf(charValue));
                return kotlin.Unit.INSTANCE;
            case 1:
                MutableState mutableState2 = this.state;
                List list2 = ProfileMbtiPickerDialogKt.mbtiTypes;
                mutableState2.setValue(Character.valueOf(charValue));
                return kotlin.Unit.INSTANCE;
            case 2:
                MutableState mutableState3 = this.state;
                List list3 = ProfileMbtiPickerDialogKt.mbtiTypes;
                mutableState3.setValue(Character.valueOf(charValue));
                return kotlin.Unit.INSTANCE;
            default:
                MutableState mutableState4 = this.state;
                List list4 = ProfileMbtiPickerDialogKt.mbtiTypes;
                mutableState4.setValue(Character.valueOf(charValue));
                return kotlin.Unit.INSTANCE;
        }
    }
}
