/*
 * Composable body that draws a white add icon from icons.AddIcon. It exists as one shared
 * INSTANCE, which SessionComposableSingletons wraps as ADD_ICON_LAMBDA.
 */
package com.calnonia.yuliyuli.ui.session;

import androidx.compose.material3.e9_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public final class AddIconComposable implements kotlin.jvm.functions.Function2 {
    public static final AddIconComposable INSTANCE = new AddIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The untyped Function2 entry unboxes the changed flags and forwards the call to the typed
        // invoke.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits of the flags equal 2 and the composer is skipping, nothing has
        // changed, so the group is skipped instead of drawn again.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The trace key 52382962 matches the key ADD_ICON_LAMBDA is registered with in
            // SessionComposableSingletons.
            ComposerKt.traceEventStart(52382962, i, -1, "com.calnonia.yuliyuli.ui.session.ComposableSingletons$SessionScreenKt.lambda-1.<anonymous> (SessionScreen.kt:197)");
        }
        // The arguments in order are the shared AddIcon image, a content description string, no
        // modifier, and a white tint.
        e9_2.Icon_ww6aTOc(icons.AddIcon.get(), "\u6dfb\u52a0", null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
