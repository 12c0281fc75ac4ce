/*
 * Holds five shared ComposableLambda instances, each wrapping the singleton body of one
 * InteractiveScreenLambda class under a fixed key with tracked set to false. Each key matches the
 * one that body passes to traceEventStart, so changing one key means changing its partner too.
 */
package com.calnonia.yuliyuli.ui.interactive;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class InteractiveComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-490199910, false, InteractiveScreenLambdaOne.instance);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1331141461, false, InteractiveScreenLambdaTwo.instance);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1874989003, false, InteractiveScreenLambdaThree.instance);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(215406785, false, InteractiveScreenLambdaFour.instance);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-2116511210, false, InteractiveScreenLambdaFive.instance);
}
