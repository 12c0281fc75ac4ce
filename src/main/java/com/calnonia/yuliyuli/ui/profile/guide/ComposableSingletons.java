/*
 * Holds one composable lambda, defaultContent, created once when the class loads from
 * ArchiveItem.INSTANCE, so every caller shares that same instance.
 */
package com.calnonia.yuliyuli.ui.profile.guide;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    public static final ComposableLambda defaultContent = ComposableLambdaKt.composableLambdaInstance(-294174943, false, ArchiveItem.INSTANCE);
}
