/*
 * Preview body that draws only the mention sample through ActionInteractiveItemContent with a
 * click callback that does nothing. The callback is stored in the composition, so every
 * recomposition passes the same Function0 instance.
 */
package com.calnonia.yuliyuli.ui.interactive;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import items.ActionInteractiveItem;

public final class InteractiveScreenLambdaFive implements kotlin.jvm.functions.Function2 {
    public static final InteractiveScreenLambdaFive instance = new InteractiveScreenLambdaFive();

    @Override
    public final Object invoke(Object p0, Object p1) {
        invoke((Composer) p0, ((Number) p1).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Same skip rule as the other bodies: low bits 2 plus a skipping composer jump to the
        // group end without drawing anything.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2116511210, changed, -1,
                    "com.calnonia.yuliyuli.ui.interactive.ComposableSingletons$InteractiveScreenKt.lambda-5.<anonymous> (InteractiveScreen.kt:663)");
        }
        ActionInteractiveItem mention = InteractivePreviews.mentionPreview;
        // The replace group gives the remember step a keyed slot, so each pass reads back the
        // value stored in the first one.
        composer.startReplaceGroup(579925012);
        Object rememberedCallback = composer.rememberedValue();
        // getEmpty marks a slot with nothing stored yet; only then is the no-op lambda created and
        // saved, and later passes reuse it.
        if (rememberedCallback == Composer.Companion.getEmpty()) {
            rememberedCallback = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(rememberedCallback);
        }
        kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) rememberedCallback;
        composer.endReplaceGroup();
        // Renders the single item with the remembered no-op as its callback.
        InteractiveScreenKt.ActionInteractiveItemContent(mention, callback, composer, 48);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
