/*
 * Holds three shared composable lambdas, each wrapping a stateless singleton body under the same
 * key that body traces with; the false flag marks them untracked, and all are built once at class
 * initialization.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda ROOT_CONTENT = ComposableLambdaKt.composableLambdaInstance(-371999926, false, RootContentLambda.INSTANCE);
    public static final ComposableLambda ICON_CONTENT = ComposableLambdaKt.composableLambdaInstance(-685083515, false, IconContentLambda.INSTANCE);
    public static final ComposableLambda BOTTOM_BUTTON_CONTENT = ComposableLambdaKt.composableLambdaInstance(-1603381665, false, BottomButtonContentLambda.INSTANCE);
}
