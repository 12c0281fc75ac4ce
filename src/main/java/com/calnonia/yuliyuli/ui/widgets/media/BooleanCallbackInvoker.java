/*
 * A no-argument callback that writes a fixed Boolean into a MutableState and then hands the same
 * value to an optional one-argument callback read from a second State; mode 0 selects true and any
 * other mode selects false.
 */
package com.calnonia.yuliyuli.ui.widgets.media;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

// 按 mode 把状态设为 true/false，并把该值传给回调
public final class BooleanCallbackInvoker implements Function0 {
    /**
     * Set once at construction, and only 0 is special, so 1, -1 or 7 all write false.
     */
    public final int mode;
    public final MutableState state;
    public final State callbackState;

    public BooleanCallbackInvoker(MutableState mutableState, State state, int mode) {
        this.mode = mode;
        this.state = mutableState;
        this.callbackState = state;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        State state = this.callbackState;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                Boolean boolValueOf = Boolean.TRUE;
                mutableState.setValue(boolValueOf);
                // The callback is read from its State on each invoke rather than captured, so a
                // replaced callback is picked up; a null value only skips the notification, and
                // the state has already been set by then.
                Function1 callback = (Function1) state.getValue();
                if (callback != null) {
                    callback.invoke(boolValueOf);
                }
                return Unit.INSTANCE;
            default:
                Boolean boolValueOf2 = Boolean.FALSE;
                mutableState.setValue(boolValueOf2);
                Function1 callback2 = (Function1) state.getValue();
                if (callback2 != null) {
                    callback2.invoke(boolValueOf2);
                }
                return Unit.INSTANCE;
        }
    }
}
