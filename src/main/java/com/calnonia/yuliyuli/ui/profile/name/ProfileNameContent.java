/*
 * Draws the outer surface of the profile name edit screen: a Surface filled with
 * ColorPalette.SurfaceBackground. Its content is a remembered lambda built from the activity.
 * ProfileNameScreen creates this class inside XinYuTheme under key -193267439, the same key this
 * class uses for its trace event.
 */
package com.calnonia.yuliyuli.ui.profile.name;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.zj;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.ui.theme.ColorPalette;

public final class ProfileNameContent implements kotlin.jvm.functions.Function2 {
    public final ProfileNameEditActivity activity;

    public ProfileNameContent(ProfileNameEditActivity profileNameEditActivity) {
        this.activity = profileNameEditActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits of i equal 2 and the composer reports skipping, the previous
        // output is reused and the Surface is not emitted again.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-193267439, i, -1, "com.calnonia.yuliyuli.ui.profile.name.ProfileNameEditActivity.onCreate.<anonymous>.<anonymous> (ProfileNameEditActivity.kt:58)");
        }
        // The content lambda is remembered under key 1867104876, so recompositions keep the same
        // instance instead of building a new object each time.
        zj.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, ColorPalette.SurfaceBackground, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(1867104876, true, new ProfileNameEditActivity$onCreate$4$2$1(this.activity), composer, 54), composer, 12583302, 122);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
