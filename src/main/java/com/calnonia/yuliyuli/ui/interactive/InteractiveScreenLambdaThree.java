/*
 * Preview body that shows InteractiveScreen with mentionState, a list holding only the mention
 * sample with the flag false. An IndexedCallback built with 15 and a no-op Function0 are each
 * remembered in their own keyed replace group and passed to InteractiveScreen. Remembering means
 * recompositions reuse the same handler and callback objects rather than making new ones.
 */
package com.calnonia.yuliyuli.ui.interactive;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.ui.city.planet.IndexedCallback;

import items.ActionInteractiveItem;

public final class InteractiveScreenLambdaThree implements kotlin.jvm.functions.Function2 {
    public static final InteractiveScreenLambdaThree instance = new InteractiveScreenLambdaThree();

    @Override
    public final Object invoke(Object p0, Object p1) {
        invoke((Composer) p0, ((Number) p1).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // The body is skipped only when both hold: changed & 3 equals 2 and the composer reports
        // skipping; changed 1 gives 1 and always runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1874989003, changed, -1,
                    "com.calnonia.yuliyuli.ui.interactive.ComposableSingletons$InteractiveScreenKt.lambda-3.<anonymous> (InteractiveScreen.kt:639)");
        }
        ActionInteractiveItem mention = InteractivePreviews.mentionPreview;
        InteractiveState state = InteractivePreviews.mentionState;
        composer.startReplaceGroup(1859765970);
        Object remembered = composer.rememberedValue();
        // One lookup of the companion serves both empty-slot checks.
        Composer.Companion companion = Composer.Companion;
        if (remembered == companion.getEmpty()) {
            // The IndexedCallback with 15 is created only while its slot is empty; afterwards the
            // stored one is reused as the Function1 handler.
            remembered = new IndexedCallback(15);
            composer.updateRememberedValue(remembered);
        }
        kotlin.jvm.functions.Function1 handler = (kotlin.jvm.functions.Function1) remembered;
        composer.endReplaceGroup();
        // The no-op callback lives in a second keyed group; reordering the remember steps would
        // mix up which slot each lookup reads.
        composer.startReplaceGroup(1859766770);
        Object rememberedCallback = composer.rememberedValue();
        if (rememberedCallback == companion.getEmpty()) {
            rememberedCallback = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(rememberedCallback);
        }
        kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) rememberedCallback;
        composer.endReplaceGroup();
        // State, Function1 handler and Function0 callback are passed in that order.
        InteractiveScreenKt.InteractiveScreen(state, handler, callback, composer, 432);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
