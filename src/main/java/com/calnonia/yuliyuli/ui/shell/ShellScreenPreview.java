/*
 * Composable body that renders ShellScreen for a given ShellState2 with an event callback that is
 * remembered once, so recompositions pass the same callback instance instead of allocating a new
 * one.
 */
package com.calnonia.yuliyuli.ui.shell;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShellScreenPreview implements Function2 {
    public final ShellState2 shellState;

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Runs the body unless the change flags show unchanged inputs and the composer is
        // skipping; in that case it jumps to the group end.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(647683826, i, -1, "com.calnonia.yuliyuli.ui.shell.ShellScreenPreview.<anonymous> (ShellScreen.kt:377)");
            }
            // The replace group scopes the remembered callback slot. An empty slot means first
            // composition, when the GroupFieldEffect is created and stored.
            composer.startReplaceGroup(1187205313);
            Object value = composer.rememberedValue();
            if (value == Composer.Companion.getEmpty()) {
                value = new GroupFieldEffect(4);
                composer.updateRememberedValue(value);
            }
            composer.endReplaceGroup();
            ShellScreenKt.ShellScreen(this.shellState, (Function1) value, composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    public ShellScreenPreview(ShellState2 shellState) {
        this.shellState = shellState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
