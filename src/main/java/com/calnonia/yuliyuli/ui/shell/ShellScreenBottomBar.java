/*
 * Composable slot content that draws the shell pay button by calling
 * ShellScreenKt.renderShellPayButton with the captured onAction callback. The generic invoke
 * unboxes its arguments and delegates to the typed invoke.
 */
package com.calnonia.yuliyuli.ui.shell;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ShellScreenBottomBar implements Function2 {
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
            ComposerKt.traceEventStart(953446929, changed, -1, "com.calnonia.yuliyuli.ui.shell.ShellScreen.<anonymous> (ShellScreen.kt:69)");
        }
        // onAction is passed on as is, so actions from the pay button reach whoever built this
        // object.
        ShellScreenKt.renderShellPayButton(composer, onAction);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public ShellScreenBottomBar(Function1 valueCallback2) {
        this.onAction = valueCallback2;
    }
}
