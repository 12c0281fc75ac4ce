/*
 * Holds the one ComposableLambda wrapping the title bar preview, created when the class loads and
 * keyed like its trace event.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RoleDetailTitleBarSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-91302206, false, RoleDetailTitleBarPreviewLambda.INSTANCE);
}
