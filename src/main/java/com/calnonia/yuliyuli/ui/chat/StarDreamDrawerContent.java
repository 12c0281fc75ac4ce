/*
 * Composable content for the star dream settings drawer host. It wraps the activity's drawer
 * lambda in the app theme, remembered across recompositions. The generic two-argument invoke only
 * unpacks the composer and the change flags and forwards them.
 */
package com.calnonia.yuliyuli.ui.chat;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.ui.theme.ThemeKt;

public final class StarDreamDrawerContent implements Function2 {
    public final StarDreamChatActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the change flags show nothing changed and the composer allows skipping, the whole
        // group is skipped and the earlier output is kept.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and end are paired, and both run only while a trace is in progress.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1505860642, i, -1, "com.calnonia.yuliyuli.ui.chat.StarDreamChatActivity.attachSettingsDrawerComposeHost.<anonymous>.<anonymous> (StarDreamChatActivity.kt:536)");
        }
        ThemeKt.XinYuTheme(true, false, ComposableLambdaKt.rememberComposableLambda(-1051617251, true, new StarDreamChatActivity$attachSettingsDrawerComposeHost$composeHost$1$1$1(this.activity), composer, 54), composer, 390, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public StarDreamDrawerContent(StarDreamChatActivity starDreamChatActivity) {
        this.activity = starDreamChatActivity;
    }
}
