/*
 * Holds one untracked composable lambda instance, created once at class load, that wraps the
 * ArchiveItem singleton.
 */
package com.calnonia.yuliyuli.ui.shell;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShellComposables {
    public static final ComposableLambda shellLambda = ComposableLambdaKt.composableLambdaInstance(-1077090366, false, ArchiveItem.INSTANCE);
}
