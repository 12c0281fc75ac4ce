/*
 * Composable body for the recharge dialog fragment's view. It wraps a remembered lambda, built
 * from the fragment, in ThemeKt.XinYuTheme, passing false for both leading theme arguments. The
 * generic invoke only unboxes its arguments and delegates to the typed invoke.
 */
package com.calnonia.yuliyuli.ui.shell;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.ThemeKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ShellRechargeDialogContent implements Function2 {
    public final ShellRechargeDialogFragment fragment;

    @Override
    public final Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Low bits equal to 2 mean the caller reports no change, so a skipping composer skips the
        // whole group.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1322506034, changed, -1, "com.calnonia.yuliyuli.ui.shell.ShellRechargeDialogFragment.onCreateView.<anonymous>.<anonymous> (ShellRechargeDialogFragment.kt:51)");
        }
        // The default mask 3 leaves the theme's first two parameters at their defaults, which
        // makes the explicit false values placeholders. The remembered lambda keeps one instance
        // across recompositions.
        ThemeKt.XinYuTheme(false, false, ComposableLambdaKt.rememberComposableLambda(36567507, true, new ShellRechargeDialogFragment$onCreateView$1$1$1(fragment), composer, 54), composer, 384, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public ShellRechargeDialogContent(ShellRechargeDialogFragment shellRechargeDialogFragment) {
        this.fragment = shellRechargeDialogFragment;
    }
}
