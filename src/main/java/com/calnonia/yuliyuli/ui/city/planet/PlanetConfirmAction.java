/*
 * No-argument callback with two behaviours picked by mode. Mode 0 reads the state as a Number and
 * forwards its long value to callback. Any other mode first sets the state to false and then sends
 * DialogConfirmEvent.instance, so observers of the state see it cleared before the callback runs.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import androidx.compose.runtime.MutableState;

import com.calnonia.yuliyuli.ui.session.DialogConfirmEvent;
import com.calnonia.yuliyuli.ui.session.SessionScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlanetConfirmAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final MutableState state;

    public PlanetConfirmAction(int mode, MutableState state, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                // In mode 0 the state must hold a Number; any other value makes the cast throw
                // ClassCastException.
                this.callback.invoke(((Number) this.state.getValue()).longValue());
                return unit;
            default:
                float spacing = SessionScreenKt.contentSpacing;
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke(DialogConfirmEvent.instance);
                return unit;
        }
    }
}
