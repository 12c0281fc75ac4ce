/*
 * Wraps a MutableIntState as a one-argument function that stores the incoming number as an int and
 * returns Unit. Every value of $r8$classId takes the same path.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import androidx.compose.runtime.MutableIntState;

public final class IntStateSetter implements kotlin.jvm.functions.Function1 {
    public final int $r8$classId;
    public final MutableIntState $state;

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // The argument must be a Number, or a ClassCastException is thrown. intValue
                // truncates, so 3.9 is stored as 3 and a Long beyond int range wraps.
                this.$state.setIntValue(((Number) obj).intValue());
                return kotlin.Unit.INSTANCE;
            case 1:
                this.$state.setIntValue(((Number) obj).intValue());
                return kotlin.Unit.INSTANCE;
            case 2:
                this.$state.setIntValue(((Number) obj).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                this.$state.setIntValue(((Number) obj).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }

    public IntStateSetter(MutableIntState mutableIntState, int i) {
        this.$r8$classId = i;
        this.$state = mutableIntState;
    }
}
