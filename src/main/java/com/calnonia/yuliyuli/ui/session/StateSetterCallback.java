/*
 * Function1 with two behaviours chosen by kind. Kind 0 stores the given String into the held
 * MutableState and returns Unit. Any other kind reads the entry of the held List at the given
 * index and returns null.
 */
package com.calnonia.yuliyuli.ui.session;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class StateSetterCallback implements Function1 {
    public final int kind;
    public final Object $stateHolder;

    /**
     * The held object must match the kind: a MutableState for 0 and a List for any other value, or
     * the cast in invoke fails.
     */
    public StateSetterCallback(Object obj, int i) {
        this.kind = i;
        this.$stateHolder = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        Object obj2 = $stateHolder;

        switch (i) {
            case 0:
                String str = (String) obj;
                MutableState mutableState = (MutableState) obj2;
                float defaultRowHeight = SessionScreenKt.defaultRowHeight;
                // SessionLazyItemContent passes this setter as the row's onValueChange, so each
                // new text replaces the state's value.
                mutableState.setValue(str);
                return kotlin.Unit.INSTANCE;
            default:
                int index = ((Number) obj).intValue();
                ((List) obj2).get(index);
                return null;
        }
    }
}
