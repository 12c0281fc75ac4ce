/*
 * Middle layer of a preview. It builds a modifier, then calls zj.Surface_T9BRK9s with
 * ColorPalette.Background and a remembered composable lambda that wraps content in
 * PreviewInnerContent. The typed invoke follows the same skip and trace pattern as
 * PreviewInnerContent.
 */
package com.calnonia.yuliyuli.ui.interactive;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.zj;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.ui.theme.ColorPalette;

public final class PreviewSurfaceContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 content;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(237862157, changed, -1, "com.calnonia.yuliyuli.ui.interactive.InteractiveScreenPreviewSurface.<anonymous> (InteractiveScreen.kt:605)");
        }
        Modifier then = Modifier.Companion.then(w2_2.c);
        // rememberComposableLambda keys the remembered wrapper with 883945426, the same number
        // PreviewInnerContent reports in its trace event, and the true argument marks it as
        // tracked.
        zj.Surface_T9BRK9s(then, null, ColorPalette.Background, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(883945426, true, new PreviewInnerContent(this.content), composer, 54), composer, 12583302, 122);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public PreviewSurfaceContent(kotlin.jvm.functions.Function2 content) {
        this.content = content;
    }
}
