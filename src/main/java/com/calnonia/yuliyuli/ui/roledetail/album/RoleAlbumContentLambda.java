/*
 * Composable body that sits inside the theme set up by RoleAlbumOnCreateLambda. It draws a Surface
 * with the palette's background color and hands the activity and the collected UI state to the
 * next nested content lambda.
 */
package com.calnonia.yuliyuli.ui.roledetail.album;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.zj;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.ui.theme.ColorPalette;

public final class RoleAlbumContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Captured activity and collected UI state, both forwarded unchanged to the Surface content.
     */
    public final RoleAlbumActivity $activity;
    public final State $state;

    public RoleAlbumContentLambda(RoleAlbumActivity roleAlbumActivity, State state) {
        this.$activity = roleAlbumActivity;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // When the caller reports no change and the composer allows skipping, the previous output
        // is kept and nothing below runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Start and end tracing are guarded by the same check, so trace events stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1979410381, changed, -1, "com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumActivity.onCreate.<anonymous>.<anonymous> (RoleAlbumActivity.kt:47)");
        }
        // rememberComposableLambda keeps one lambda instance at this position across
        // recompositions while refreshing its captured activity and state.
        zj.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, ColorPalette.background, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(1528032398, true, new RoleAlbumActivity$onCreate$1$1$1(this.$activity, this.$state), composer, 54), composer, 12583302, 122);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
