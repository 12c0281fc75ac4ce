/*
 * Keeps one ComposableLambda, built at class load, that wraps
 * RoleDetailNotFoundScreenLambda.INSTANCE under key -1865505662, the same key that body uses for
 * tracing.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RoleDetailNotFoundScreenLambdas {
    public static final ComposableLambda notFoundLambda = ComposableLambdaKt.composableLambdaInstance(-1865505662, false, RoleDetailNotFoundScreenLambda.INSTANCE);
}
