/*
 * Recompose callback that renders one of three planet screens from the same captured state and
 * event sink, picked by mode. Mode 0 gives SwitchPlanetContentEntry, 1 gives PlanetScreen and any
 * other value gives SelectRegionContentEntry. Each call passes on the composer from the first
 * argument and the captured changed flags with bit 0 set.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlanetScreenContentLambda implements Function2 {
    /**
     * The mode is set only by the caller and nothing limits it, so a value such as 5 lands in the
     * SelectRegionContentEntry branch.
     */
    public final int mode;
    public final PlanetState state;
    public final Function1 onEvent;
    public final int changed;

    public PlanetScreenContentLambda(PlanetState state, Function1 onEvent, int changed, int mode) {
        this.mode = mode;
        this.state = state;
        this.onEvent = onEvent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags;
        switch (this.mode) {
            case 0:
                PlanetScreenKt.SwitchPlanetContentEntry(this.state, this.onEvent, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                ((Integer) obj2).intValue();
                // Only the PlanetScreen branch reads obj2. Every branch forces the low bit of
                // changed.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlanetScreenKt.PlanetScreen(this.state, this.onEvent, (Composer) obj, updateChangedFlags);
                break;
            default:
                PlanetScreenKt.SelectRegionContentEntry(this.state, this.onEvent, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
