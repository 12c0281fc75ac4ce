/*
 * Composable that applies XinYuTheme around ChatImagePreviewContent for the same activity, so the
 * preview gallery is drawn inside the app theme.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.ThemeKt;

public final class ChatImagePreviewThemeHost implements kotlin.jvm.functions.Function2 {
    public final BaseChatActivity activity;

    public ChatImagePreviewThemeHost(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Skips the whole body when no input changed and the composer permits it, leaving the
        // themed subtree as it was.
        if ((i & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-8695259, i, -1, "com.calnonia.yuliyuli.ui.chat.BaseChatActivity.setupChatImagePreviewHost.<anonymous>.<anonymous> (BaseChatActivity.kt:371)");
        }
        // The content lambda is remembered under the same key that ChatImagePreviewContent uses
        // for its trace. This keeps the lambda's identity across recompositions instead of
        // wrapping a fresh one each time.
        ThemeKt.XinYuTheme(false, false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-769334172, true, new ChatImagePreviewContent(this.activity), composer, 54), composer, 384, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
