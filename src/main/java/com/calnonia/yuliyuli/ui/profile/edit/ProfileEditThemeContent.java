/*
 * Outermost composable of ProfileEditActivity's content. It applies XinYuTheme and passes it a
 * remembered lambda that runs ProfileEditActivityContent for the same activity, which in turn
 * draws the surface and the screen.
 */
package com.calnonia.yuliyuli.ui.profile.edit;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.ThemeKt;

public final class ProfileEditThemeContent implements kotlin.jvm.functions.Function2 {
    public final ProfileEditActivity activity;

    public ProfileEditThemeContent(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void invoke(Composer $composer, int $changed) {
        // When skipping is allowed, the previous output is reused and the theme is not applied
        // again.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1187147481, $changed, -1, "com.calnonia.yuliyuli.ui.profile.edit.ProfileEditActivity.onCreate.<anonymous> (ProfileEditActivity.kt:61)");
            }
            // rememberComposableLambda keeps one lambda instance under key 1192794982 and swaps in
            // the new block on each pass, so the theme always receives the same lambda object.
            ThemeKt.XinYuTheme(true, false, ComposableLambdaKt.rememberComposableLambda(1192794982, true, new ProfileEditActivityContent(this.activity), $composer, 54), $composer, 390, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
