/*
 * Holds one composable lambda that wraps PreviewContent.INSTANCE, created once at class load with
 * a fixed key and tracking off.
 */
package com.calnonia.yuliyuli.ui.mine.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdas {
    public static final ComposableLambda carouselPreviewLambda = ComposableLambdaKt.composableLambdaInstance(1161675654, false, PreviewContent.INSTANCE);
}
