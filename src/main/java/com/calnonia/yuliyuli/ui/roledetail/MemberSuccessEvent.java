/*
 * Holds three ComposableLambda singletons for the role friends previews, built once when the class
 * loads. Each uses the same key as the trace key of the lambda it wraps, and false marks it as not
 * tracked.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MemberSuccessEvent {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1949195414, false, CityEffect.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(19051699, false, RoleFriendsPreviewLambda.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(149846769, false, ArchiveActionBase.INSTANCE);
}
