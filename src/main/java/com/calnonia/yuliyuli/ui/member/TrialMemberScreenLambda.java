/*
 * Renders TrialMemberScreenKt.TrialMemberScreen with the fixed ArchiveUiState.INSTANCE state and
 * three callbacks that do nothing, so the screen shows with no behaviour attached. Each callback
 * is created once and then read back from the composer's remembered slots, so recomposition hands
 * the screen the same three objects.
 */
package com.calnonia.yuliyuli.ui.member;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TrialMemberScreenLambda implements Function2 {
    public static final TrialMemberScreenLambda INSTANCE = new TrialMemberScreenLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-898191372, i, -1, "com.calnonia.yuliyuli.ui.member.ComposableSingletons$TrialMemberScreenKt.lambda-5.<anonymous> (TrialMemberScreen.kt:684)");
        }
        composer.startReplaceGroup(-757949174);
        // rememberedValue returns the Empty marker on first composition, so the no-op lambda is
        // built and stored; later passes read the stored lambda back.
        Object value = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (value == companion.getEmpty()) {
            value = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(value);
        }
        Function0 function0 = (Function0) value;
        composer.endReplaceGroup();
        // Each callback has its own replace group with a distinct key, which keeps the three
        // remembered slots apart.
        composer.startReplaceGroup(-757948182);
        Object value2 = composer.rememberedValue();
        if (value2 == companion.getEmpty()) {
            value2 = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(value2);
        }
        Function0 function02 = (Function0) value2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-757947350);
        Object value3 = composer.rememberedValue();
        if (value3 == companion.getEmpty()) {
            value3 = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(value3);
        }
        Function0 function03 = (Function0) value3;
        composer.endReplaceGroup();
        // The three remembered callbacks are passed in the order they were created, with null in
        // the modifier position.
        TrialMemberScreenKt.TrialMemberScreen(ArchiveUiState.INSTANCE, function0, function02, function03, null, composer, 3510, 16);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
