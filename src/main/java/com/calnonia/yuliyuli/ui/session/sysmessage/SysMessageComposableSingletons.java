/*
 * Holds one composable lambda that wraps TapRetryButtonLambda.INSTANCE under a fixed key and is
 * built once when the class initializes.
 */
package com.calnonia.yuliyuli.ui.session.sysmessage;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SysMessageComposableSingletons {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-2097324098, false, TapRetryButtonLambda.INSTANCE);
}
