/*
 * Builds the Compose content for RoleDetailActivity. It collects the role detail and star dream
 * view models' uiState flows as two States. A remembered lambda that holds the activity and both
 * states is then placed inside XinYuTheme, so changes to either state recompose the screen.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleStarDreamViewModel;

import app.ui.theme.ThemeKt;

public final class RoleDetailScreenContent implements kotlin.jvm.functions.Function2 {
    /**
     * The activity supplies both view models and is captured by RoleDetailActivityContent.
     */
    public final RoleDetailActivity activity;

    public RoleDetailScreenContent(RoleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1726750597, changed, -1, "com.calnonia.yuliyuli.ui.roledetail.RoleDetailActivity.onCreate.<anonymous> (RoleDetailActivity.kt:158)");
        }
        int defaultIndex = RoleDetailActivity.DEFAULT_INDEX;
        State detailState = SnapshotStateKt.collectAsState(this.activity.getRoleDetailViewModel().uiState, null, composer, 0, 1);
        // extraViewModel is read through getValue and cast to RoleStarDreamViewModel. This second
        // state is collected alongside the detail state on every composition.
        State starDreamState = SnapshotStateKt.collectAsState(((RoleStarDreamViewModel) this.activity.extraViewModel.getValue()).uiState, null, composer, 0, 1);
        // Remembering the lambda keeps one instance across recompositions while its captured
        // activity and states are refreshed. Without it, a new content lambda would be passed to
        // the theme each pass.
        ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(2083266884, true, new RoleDetailActivityContent(this.activity, detailState, starDreamState), composer, 54);
        // The defaults mask 3 marks the two false arguments as defaulted, so XinYuTheme applies
        // its own values for them.
        ThemeKt.XinYuTheme(false, false, content, composer, 384, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
