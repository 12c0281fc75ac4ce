/*
 * Holds two composable lambdas created once when the class loads, so every composition reuses the
 * same instances; each wraps a singleton body and is built with tracking off.
 */
package com.calnonia.yuliyuli.ui.widgets.media;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Compose 运行时静态缓存的 lambda 单例
public abstract class ComposableSingletons {
    public static final ComposableLambda fallbackLambda;
    public static final ComposableLambda overlayIconLambda;

    static {
        // Its key is the same one OverlayIconLambda passes to its trace start.
        overlayIconLambda = ComposableLambdaKt.composableLambdaInstance(-1865477245, false, OverlayIconLambda.INSTANCE);
        fallbackLambda = ComposableLambdaKt.composableLambdaInstance(-540303496, false, VideoPlayerMinimalOverlaySpacer.INSTANCE);
    }
}
