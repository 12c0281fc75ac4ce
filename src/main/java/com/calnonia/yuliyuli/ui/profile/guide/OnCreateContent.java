/*
 * Second level of the activity's content, drawn inside the theme. It calls Surface_T9BRK9s with
 * Modifier.Companion combined with w2_2.c, passes ColorPalette.background, and supplies a
 * remembered content lambda built from ProfileGuideActivity$onCreate$1$2$1 for the stored
 * activity.
 */
package com.calnonia.yuliyuli.ui.profile.guide;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.zj;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.ui.theme.ColorPalette;

public final class OnCreateContent implements kotlin.jvm.functions.Function2 {

    /**
     * Passed into the inner content lambda so the surface's body acts on the same activity as
     * ActivityContent.
     */
    public final ProfileGuideActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Converts the untyped call into the typed overload; the second argument must be a Number.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Skips only when the low two bits of i equal 2 and the composer allows skipping;
        // skipToGroupEnd then keeps the previous surface.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(936409380, i, -1, "com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideActivity.onCreate.<anonymous>.<anonymous> (ProfileGuideActivity.kt:146)");
            }
            // The inner lambda is remembered, so recompositions of this level keep the same
            // content instance for the surface.
            zj.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, ColorPalette.background, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-1095105815, true, new ProfileGuideActivity$onCreate$1$2$1(this.activity), composer, 54), composer, 12583302, 122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    public OnCreateContent(ProfileGuideActivity profileGuideActivity) {
        this.activity = profileGuideActivity;
    }
}
