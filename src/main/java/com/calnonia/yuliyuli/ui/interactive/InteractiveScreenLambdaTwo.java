/*
 * Preview body that shows InteractiveScreen with emptyIdleState, the empty list with its flag
 * false, as a contrast to emptyLoadedState. It remembers an IndexedCallback built with 14 as the
 * Function1 handler and a no-op Function0, each in its own keyed replace group, then passes both
 * on. Stored values survive recomposition, so InteractiveScreen always receives the same two
 * instances.
 */
package com.calnonia.yuliyuli.ui.interactive;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.ui.city.planet.IndexedCallback;

import items.ActionInteractiveItem;

public final class InteractiveScreenLambdaTwo implements kotlin.jvm.functions.Function2 {
    public static final InteractiveScreenLambdaTwo instance = new InteractiveScreenLambdaTwo();

    @Override
    public final Object invoke(Object p0, Object p1) {
        invoke((Composer) p0, ((Number) p1).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Skips drawing when changed & 3 is 2 and the composer is skipping; changed 14 gives 14 &
        // 3 = 2 and may skip.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1331141461, changed, -1,
                    "com.calnonia.yuliyuli.ui.interactive.ComposableSingletons$InteractiveScreenKt.lambda-2.<anonymous> (InteractiveScreen.kt:627)");
        }
        ActionInteractiveItem mention = InteractivePreviews.mentionPreview;
        InteractiveState state = InteractivePreviews.emptyIdleState;
        composer.startReplaceGroup(352202865);
        Object remembered = composer.rememberedValue();
        // Cached once so both empty checks use the same sentinel source.
        Composer.Companion companion = Composer.Companion;
        if (remembered == companion.getEmpty()) {
            // Built with 14 on the first pass only; later passes read back the stored
            // IndexedCallback and cast it to Function1.
            remembered = new IndexedCallback(14);
            composer.updateRememberedValue(remembered);
        }
        kotlin.jvm.functions.Function1 handler = (kotlin.jvm.functions.Function1) remembered;
        composer.endReplaceGroup();
        // The no-op callback gets its own keyed group; both remember steps must keep this order so
        // each reads its own slot.
        composer.startReplaceGroup(352203665);
        Object rememberedCallback = composer.rememberedValue();
        if (rememberedCallback == companion.getEmpty()) {
            rememberedCallback = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(rememberedCallback);
        }
        kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) rememberedCallback;
        composer.endReplaceGroup();
        // Passes the idle empty state, the Function1 handler and the Function0 callback, in that
        // order.
        InteractiveScreenKt.InteractiveScreen(state, handler, callback, composer, 432);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
