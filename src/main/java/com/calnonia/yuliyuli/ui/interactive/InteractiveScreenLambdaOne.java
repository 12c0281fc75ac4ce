/*
 * Preview body that shows InteractiveScreen with emptyLoadedState, the empty list with its flag
 * true. Two values are remembered in separate keyed replace groups, an IndexedCallback built with
 * 13 as the Function1 handler and a no-op Function0, and both go to InteractiveScreen. Because
 * they are remembered, each recomposition passes the same two instances instead of new ones.
 */
package com.calnonia.yuliyuli.ui.interactive;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.ui.city.planet.IndexedCallback;

import items.ActionInteractiveItem;

public final class InteractiveScreenLambdaOne implements kotlin.jvm.functions.Function2 {
    public static final InteractiveScreenLambdaOne instance = new InteractiveScreenLambdaOne();

    @Override
    public final Object invoke(Object p0, Object p1) {
        invoke((Composer) p0, ((Number) p1).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Skips recomposition when the low two bits of changed are 2 and the composer permits it;
        // changed 10 gives 10 & 3 = 2, so it may skip.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-490199910, changed, -1,
                    "com.calnonia.yuliyuli.ui.interactive.ComposableSingletons$InteractiveScreenKt.lambda-1.<anonymous> (InteractiveScreen.kt:615)");
        }
        ActionInteractiveItem mention = InteractivePreviews.mentionPreview;
        InteractiveState state = InteractivePreviews.emptyLoadedState;
        composer.startReplaceGroup(-1155359920);
        Object remembered = composer.rememberedValue();
        // Held in a local so both empty checks compare against the same sentinel.
        Composer.Companion companion = Composer.Companion;
        if (remembered == companion.getEmpty()) {
            // Created with 13 only while the slot is empty; later passes read the stored
            // IndexedCallback back and cast it to Function1.
            remembered = new IndexedCallback(13);
            composer.updateRememberedValue(remembered);
        }
        kotlin.jvm.functions.Function1 handler = (kotlin.jvm.functions.Function1) remembered;
        composer.endReplaceGroup();
        // Separate keyed group for the no-op callback; the two remember steps must keep this
        // order, or each lookup would read the other's slot.
        composer.startReplaceGroup(-1155359120);
        Object rememberedCallback = composer.rememberedValue();
        if (rememberedCallback == companion.getEmpty()) {
            rememberedCallback = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(rememberedCallback);
        }
        kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) rememberedCallback;
        composer.endReplaceGroup();
        // InteractiveScreen takes the state first, then the Function1 handler, then the Function0
        // callback.
        InteractiveScreenKt.InteractiveScreen(state, handler, callback, composer, 432);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
