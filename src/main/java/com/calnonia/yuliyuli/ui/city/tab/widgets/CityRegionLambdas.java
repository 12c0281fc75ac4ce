/*
 * Holds one shared ComposableLambda, built once at class load from
 * CityRegionSelectorLambda1.instance under a fixed key.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CityRegionLambdas {
    public static final ComposableLambda regionOverlayLambda = ComposableLambdaKt.composableLambdaInstance(-1237571800, false, CityRegionSelectorLambda1.instance);
}
