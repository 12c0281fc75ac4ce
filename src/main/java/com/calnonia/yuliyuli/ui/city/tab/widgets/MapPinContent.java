/*
 * Captures every argument of MapDefaultMarkerPin_7EsN_xY, along with the changed and default
 * masks. When called with a Composer, it runs that composable again with the same values and a
 * forced changed mask.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.calnonia.yuliyuli.ui.widgets.view.HdMapMarker;

public final class MapPinContent implements Function2 {
    public final int $classId;
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;
    /**
     * The widths, heights, padding and size are kept as raw floats and passed unchanged to the pin
     * composable.
     */
    public final float $pinHeight;
    public final HdMapMarker $pin;
    public final float $pinWidth;
    public final float $singleCopyExtraEndPadding;
    public final boolean $suppressTailOverlay;
    public final float $extraSize;
    public final boolean $highlighted;
    /**
     * This is stored as is and can be null only if the pin composable accepts that. Nothing here
     * checks it.
     */
    public final Function0 $onClick;
    public final boolean $enabled;

    /**
     * The parameter order matches the call below. Swapping two floats in a caller would silently
     * exchange them, because all four share one type.
     */
    public MapPinContent(HdMapMarker pin, boolean suppressTailOverlay, Modifier modifier, float pinWidth, float pinHeight, float singleCopyExtraEndPadding, float extraSize, boolean highlighted, Function0 onClick, boolean enabled, int changed, int defaults, int classId) {
        this.$classId = classId;
        this.$pin = pin;
        this.$suppressTailOverlay = suppressTailOverlay;
        this.$modifier = modifier;
        this.$pinWidth = pinWidth;
        this.$pinHeight = pinHeight;
        this.$singleCopyExtraEndPadding = singleCopyExtraEndPadding;
        this.$extraSize = extraSize;
        this.$highlighted = highlighted;
        this.$onClick = onClick;
        this.$enabled = enabled;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        // Both branches make the identical call, so the tag has no effect on the result.
        switch (this.$classId) {
            case 0:
                ((Integer) num).intValue();
                // The captured mask is OR-ed with 1 before updateChangedFlags, while $$default
                // passes unchanged.
                CityMapMarkerPinKt.MapDefaultMarkerPin_7EsN_xY(this.$pin, this.$suppressTailOverlay, this.$modifier, this.$pinWidth, this.$pinHeight, this.$singleCopyExtraEndPadding, this.$extraSize, this.$highlighted, this.$onClick, this.$enabled, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) num).intValue();
                CityMapMarkerPinKt.MapDefaultMarkerPin_7EsN_xY(this.$pin, this.$suppressTailOverlay, this.$modifier, this.$pinWidth, this.$pinHeight, this.$singleCopyExtraEndPadding, this.$extraSize, this.$highlighted, this.$onClick, this.$enabled, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return kotlin.Unit.INSTANCE;
        }
    }
}
