/*
 * Composable body that shows SessionScreen for a fixed SessionState. It passes a remembered
 * LiveFeedTransitionHandler as the function argument and leaves the other optional arguments null.
 */
package com.calnonia.yuliyuli.ui.session;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function1;

public final class SessionScreenPreviewContent implements kotlin.jvm.functions.Function2 {
    public final SessionState viewModelState;

    public SessionScreenPreviewContent(SessionState sessionState) {
        this.viewModelState = sessionState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits equal 2 and the composer is skipping, the previous output is kept
        // and nothing is composed.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1448368769, i, -1, "com.calnonia.yuliyuli.ui.session.SessionScreenPreview.<anonymous> (SessionScreen.kt:1255)");
        }
        composer.startReplaceGroup(-457699339);
        // Remembered with no keys, so one handler is created on first composition and reused on
        // every later one.
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new LiveFeedTransitionHandler(4);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        SessionScreenKt.SessionScreen(this.viewModelState, null, (Function1) rememberedValue, null, null, composer, 384, 26);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
