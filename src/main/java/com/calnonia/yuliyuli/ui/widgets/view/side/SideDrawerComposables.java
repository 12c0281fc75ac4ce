/*
 * Exposes the preview body as one static composable lambda, keyed with the same number its trace
 * start uses.
 */
package com.calnonia.yuliyuli.ui.widgets.view.side;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SideDrawerComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-991512473, false, SideDrawerPreviewLambda.INSTANCE);
}
