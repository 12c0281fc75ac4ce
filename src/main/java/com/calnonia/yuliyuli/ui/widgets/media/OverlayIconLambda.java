/*
 * A parameterless composable body, shared through INSTANCE and wrapped by ComposableSingletons,
 * that draws the default pause-bars icon in white with a modifier built by w2_2.n from 28 dp.
 */
package com.calnonia.yuliyuli.ui.widgets.media;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

// Compose 编译为匿名内部类
public final class OverlayIconLambda implements Function2 {
    public static final OverlayIconLambda INSTANCE = new OverlayIconLambda();

    @Override
    public final Object invoke(Object o, Object o2) {
        // Generic Function2 entry: casts the arguments to the Composer and the changed-flags int,
        // then runs the typed body.
        invoke((Composer) o, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Low two bits equal to 2 mean nothing forces this group to rerun, so while the composer
        // is skipping the stored output is kept; with i = 0 or 3 the icon is emitted again.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Tracing brackets the body only while a trace is running, and the start and end calls
        // must stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1865477245, i, -1, "com.calnonia.yuliyuli.ui.widgets.media.ComposableSingletons$VideoPlayerMinimalOverlayKt.lambda-1.<anonymous> (VideoPlayerMinimalOverlay.kt:175)");
        }
        VideoPlayerMinimalOverlayKt.PauseBarsIconDefault(Color.Companion.getWhite_0d7_KjU(), w2_2.n(Modifier.Companion, Dp.constructor_impl(28)), composer);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
