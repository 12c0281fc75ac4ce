/*
 * Innermost layer of a preview. It runs the wrapped content composable with changed flags of 0
 * between optional trace events, and PreviewSurfaceContent creates it as the lambda passed into
 * zj.Surface_T9BRK9s.
 */
package com.calnonia.yuliyuli.ui.interactive;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class PreviewInnerContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 content;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // It skips only when the low two bits equal 2 and the composer is already skipping. For
        // example, changed = 2 can skip, while changed = 0 or 3 always runs the body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(883945426, changed, -1, "com.calnonia.yuliyuli.ui.interactive.InteractiveScreenPreviewSurface.<anonymous>.<anonymous> (InteractiveScreen.kt:606)");
        }
        this.content.invoke(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public PreviewInnerContent(kotlin.jvm.functions.Function2 content) {
        this.content = content;
    }
}
