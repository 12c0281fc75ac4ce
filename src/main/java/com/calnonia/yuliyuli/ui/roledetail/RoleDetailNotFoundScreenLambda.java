/*
 * Renders RoleDetailNotFoundScreen as a fixed sample, with three callbacks that do nothing and a
 * false flag. Each callback is remembered once, so recompositions pass the same instances.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class RoleDetailNotFoundScreenLambda implements kotlin.jvm.functions.Function2 {
    public static final RoleDetailNotFoundScreenLambda INSTANCE = new RoleDetailNotFoundScreenLambda();

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When no input changed and skipping is allowed, the screen is not re-emitted.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1865505662, i, -1, "com.calnonia.yuliyuli.ui.roledetail.ComposableSingletons$RoleDetailNotFoundScreenKt.lambda-1.<anonymous> (RoleDetailNotFoundScreen.kt:110)");
            }
            // Back, refresh and help callbacks are each remembered once in their own replace
            // group. Slots are matched by position, so adding or reordering them changes
            // which value is read back.
            composer.startReplaceGroup(1957570001);
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // The stored callback returns Unit without acting. The same applies to the next
                // two.
                remembered = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
                composer.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function0 backCb = (kotlin.jvm.functions.Function0) remembered;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1957571025);
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == Composer.Companion.getEmpty()) {
                remembered2 = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
                composer.updateRememberedValue(remembered2);
            }
            kotlin.jvm.functions.Function0 refreshCb = (kotlin.jvm.functions.Function0) remembered2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1957572081);
            Object remembered3 = composer.rememberedValue();
            if (remembered3 == Composer.Companion.getEmpty()) {
                remembered3 = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
                composer.updateRememberedValue(remembered3);
            }
            kotlin.jvm.functions.Function0 helpCb = (kotlin.jvm.functions.Function0) remembered3;
            composer.endReplaceGroup();
            // The arguments, in order, are back, refresh, false, help and null. The default mask
            // 20 is binary 10100, which sets bits 2 and 4, so the third argument (false) and the
            // fifth (null) are replaced by the callee's own defaults.
            RoleDetailNotFoundScreenKt.RoleDetailNotFoundScreen(backCb, refreshCb, false, helpCb, null, composer, 3126, 20);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
