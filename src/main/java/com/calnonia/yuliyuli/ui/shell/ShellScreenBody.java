/*
 * Composable slot content that draws the shell top bar by calling ShellScreenKt.renderShellTopBar
 * with the captured onAction callback. The generic invoke unboxes its arguments and delegates to
 * the typed invoke.
 */
package com.calnonia.yuliyuli.ui.shell;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ShellScreenBody implements Function2 {
    public final Function1 onAction;

    @Override
    public final Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Low bits equal to 2 mean nothing changed, so a skipping composer jumps to the end of the
        // group.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-123106480, changed, -1, "com.calnonia.yuliyuli.ui.shell.ShellScreen.<anonymous> (ShellScreen.kt:66)");
        }
        // onAction is passed on as is, so the actions the bar emits reach whoever built this
        // object.
        ShellScreenKt.renderShellTopBar(composer, onAction);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public ShellScreenBody(Function1 valueCallback2) {
        this.onAction = valueCallback2;
    }
}
