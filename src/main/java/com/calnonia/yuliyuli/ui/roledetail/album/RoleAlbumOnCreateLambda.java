/*
 * Outermost composable content for RoleAlbumActivity. It collects the view model's uiState into a
 * Compose State, then renders XinYuTheme, whose content is RoleAlbumContentLambda carrying that
 * State. Only the State object is passed down; this lambda never reads its value, so value changes
 * are picked up where the nested content reads it.
 */
package com.calnonia.yuliyuli.ui.roledetail.album;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import app.ui.theme.ThemeKt;

public final class RoleAlbumOnCreateLambda implements kotlin.jvm.functions.Function2 {
    public final RoleAlbumActivity $activity;

    public RoleAlbumOnCreateLambda(RoleAlbumActivity roleAlbumActivity) {
        this.$activity = roleAlbumActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Skips the whole body, including the collection call, when nothing changed and the
        // composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-64385548, changed, -1, "com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumActivity.onCreate.<anonymous> (RoleAlbumActivity.kt:45)");
        }
        RoleAlbumActivity roleAlbumActivity = this.$activity;
        int defaultIndex = RoleAlbumActivity.defaultIndex;
        // The collection lives in the composition: it persists across recompositions while the
        // same uiState flow is passed, and ends when this content leaves the composition.
        State collectAsState = SnapshotStateKt.collectAsState(((RoleAlbumViewModel) roleAlbumActivity.viewModel.getValue()).uiState, null, composer, 0, 1);
        ThemeKt.XinYuTheme(true, false, ComposableLambdaKt.rememberComposableLambda(-1979410381, true, new RoleAlbumContentLambda(this.$activity, collectAsState), composer, 54), composer, 390, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
