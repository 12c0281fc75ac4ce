/*
 * Preview body that shows InteractiveScreen filled with allPreviewsState, which holds the relation
 * message, the mention and the reply. It remembers two callbacks, an IndexedCallback used as the
 * Function1 handler and a no-op Function0, each in its own keyed replace group, then passes both
 * to InteractiveScreen. Remembering keeps both instances identical across recompositions, so
 * InteractiveScreen is not given new lambdas each time.
 */
package com.calnonia.yuliyuli.ui.interactive;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.ui.city.planet.IndexedCallback;

import items.ActionInteractiveItem;

public final class InteractiveScreenLambdaFour implements kotlin.jvm.functions.Function2 {
    public static final InteractiveScreenLambdaFour instance = new InteractiveScreenLambdaFour();

    @Override
    public final Object invoke(Object p0, Object p1) {
        invoke((Composer) p0, ((Number) p1).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // When changed masked with 3 equals 2 and the composer is skipping, nothing is recomposed;
        // for example changed 2 skips, changed 0 runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(215406785, changed, -1,
                    "com.calnonia.yuliyuli.ui.interactive.ComposableSingletons$InteractiveScreenKt.lambda-4.<anonymous> (InteractiveScreen.kt:651)");
        }
        ActionInteractiveItem mention = InteractivePreviews.mentionPreview;
        InteractiveState state = InteractivePreviews.allPreviewsState;
        composer.startReplaceGroup(-927638157);
        Object remembered = composer.rememberedValue();
        // Fetched once and used for both empty-slot checks below.
        Composer.Companion companion = Composer.Companion;
        if (remembered == companion.getEmpty()) {
            // IndexedCallback is built with 16 only on the first pass; the stored instance is
            // reused afterwards and cast to Function1.
            remembered = new IndexedCallback(16);
            composer.updateRememberedValue(remembered);
        }
        kotlin.jvm.functions.Function1 handler = (kotlin.jvm.functions.Function1) remembered;
        composer.endReplaceGroup();
        // A second keyed group keeps the no-op callback in its own slot; moving or merging the two
        // remember steps would change which stored value each lookup reads.
        composer.startReplaceGroup(-927637357);
        Object rememberedCallback = composer.rememberedValue();
        if (rememberedCallback == companion.getEmpty()) {
            rememberedCallback = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(rememberedCallback);
        }
        kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) rememberedCallback;
        composer.endReplaceGroup();
        // Arguments go in the order state, Function1 handler, Function0 callback.
        InteractiveScreenKt.InteractiveScreen(state, handler, callback, composer, 432);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
