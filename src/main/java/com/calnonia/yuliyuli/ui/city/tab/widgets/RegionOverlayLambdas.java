package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RegionOverlayLambdas {
    /**
     * Shared overlay lambda. The integer key must stay unique and unchanged.
     */
    public static final ComposableLambda overlayLambda = ComposableLambdaKt.composableLambdaInstance(-1735767453, false, CityMapMarkerPinLambda1.instance);
}
