/*
 * Holds three shared ComposableLambda instances, one for each popup lambda class.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WidgetLambdas {
    /**
     * Each instance is built once at class load under its own fixed key. Every composition that
     * uses one shares the same object.
     */
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1494125190, false, CityMapMarkerPopupLambda1.instance);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(902956550, false, CityMapMarkerPopupLambda2.instance);
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(221128728, false, CityMapMarkerPopupLambda3.instance);
}
