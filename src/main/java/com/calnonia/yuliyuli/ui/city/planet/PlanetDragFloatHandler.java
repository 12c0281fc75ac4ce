/*
 * One-argument callback with two behaviours picked by mode. Mode 0 copies the number returned by
 * the argument's d() into the shared float state and returns Unit. Any other mode ignores its
 * argument and returns whether that state is greater than 1.01.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import androidx.compose.runtime.MutableFloatState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlanetDragFloatHandler implements Function1 {
    public final int mode;
    public final MutableFloatState state;

    public PlanetDragFloatHandler(int mode, MutableFloatState state) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                float floatValue = ((Number) ((androidx.compose.animation.core.b_2) obj).d()).floatValue();
                List planetList = SwitchPlanetCarouselKt.planets;
                this.state.setFloatValue(floatValue);
                return Unit.INSTANCE;
            default:
                return this.state.getFloatValue() > 1.01f;
        }
    }
}
