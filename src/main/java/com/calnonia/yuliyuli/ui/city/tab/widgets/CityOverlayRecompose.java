/*
 * Restart callback shared by the location-intel panel and overlay composables. Both targets
 * receive the same state, compact flag, action, modifier and masks, and kind picks which one runs.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.calnonia.yuliyuli.ui.city.tab.CityLocationIntelUi;

public final class CityOverlayRecompose implements Function2 {
    public final int kind;
    public final CityLocationIntelUi state;
    public final boolean compact;
    public final Function0 onAction;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;

    public CityOverlayRecompose(CityLocationIntelUi cityLocationIntelUi, boolean z, Function0 function0, Modifier modifier, int i, int i2, int i3) {
        // kind comes from the last constructor argument, while the other fields keep parameter
        // order.
        this.kind = i3;
        this.state = cityLocationIntelUi;
        this.compact = z;
        this.onAction = function0;
        this.modifier = modifier;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Kind 0 selects the panel; any other value, for example 1, replays the overlay.
        switch (this.kind) {
            case 0:
                // The panel forces recomposition through the first mask.
                CityLocationIntelWidgets.showCityLocationIntelPanel(this.state, this.compact, this.onAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
                break;
            default:
                // The overlay branch also forces recomposition through the first mask.
                CityLocationIntelWidgets.CityLocationIntelOverlay(this.state, this.compact, this.onAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
                break;
        }
        // Both branches end here, and the second recomposer argument is never read.
        return Unit.INSTANCE;
    }
}
