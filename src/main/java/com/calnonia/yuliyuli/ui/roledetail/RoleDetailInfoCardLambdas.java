/*
 * Holds one shared ComposableLambda, created at class load, that wraps
 * RoleDetailInfoCardLambda.INSTANCE under the same key that body uses for tracing.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RoleDetailInfoCardLambdas {
    public static final ComposableLambda infoCardLambda = ComposableLambdaKt.composableLambdaInstance(869554044, false, RoleDetailInfoCardLambda.INSTANCE);
}
