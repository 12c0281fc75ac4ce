/*
 * Holds one composable lambda, created once when the class loads, under a fixed key and wrapping
 * ClickButtonContent.INSTANCE.
 */
package com.calnonia.yuliyuli.ui.compose_sample;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeSampleLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1448158475, false, ClickButtonContent.INSTANCE);
}
