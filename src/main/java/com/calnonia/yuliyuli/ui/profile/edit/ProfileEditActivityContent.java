package com.calnonia.yuliyuli.ui.profile.edit;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.ui.theme.ColorPalette;

/**
 * Composable body placed inside the app theme: it draws a Surface in the palette background color
 * and nests the activity's screen content, ProfileEditActivity$onCreate$1$1$1, inside it.
 * ProfileEditThemeContent creates this object under key 1192794982, the same key this body uses
 * for its trace event.
 */
public final class ProfileEditActivityContent implements kotlin.jvm.functions.Function2 {
    public final ProfileEditActivity activity;

    public ProfileEditActivityContent(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxes the composer and the change flags from the generic Function2 call and forwards
        // them to the typed overload.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void invoke(Composer $composer, int $changed) {
        // The body is skipped only when the composer is skipping and the low two change bits equal
        // 2; any other combination runs it again.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1192794982, $changed, -1, "com.calnonia.yuliyuli.ui.profile.edit.ProfileEditActivity.onCreate.<anonymous>.<anonymous> (ProfileEditActivity.kt:62)");
            }
            SurfaceKt.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, ColorPalette.background, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(405270465, true, new ProfileEditActivity$onCreate$1$1$1(this.activity), $composer, 54), $composer, 12583302, 122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
