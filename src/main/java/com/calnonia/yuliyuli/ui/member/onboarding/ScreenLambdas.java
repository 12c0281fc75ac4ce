/*
 * Holds the shared, untracked composable for the plans preview, built once at class initialization
 * under its body's key.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas {
    public static final ComposableLambda PLANS_SCREEN_CONTENT = ComposableLambdaKt.composableLambdaInstance(261066702, false, PlansScreenContentLambda.INSTANCE);
}
