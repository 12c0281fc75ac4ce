/*
 * Builds the Compose content for RoleAboutFragment. It collects the detail view model's uiState
 * flow as State and remembers a composable lambda that closes over the fragment and that state.
 * The lambda is then shown inside XinYuTheme, so the screen recomposes whenever the collected
 * state changes.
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

import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleDetailViewModel;

import app.ui.theme.ThemeKt;

public final class InitializeIntent implements kotlin.jvm.functions.Function2 {
    /**
     * The fragment supplies the view model and is captured by the inner content lambda. It is held
     * for as long as this callback is referenced.
     */
    public final RoleAboutFragment fragment;

    public InitializeIntent(RoleAboutFragment roleAboutFragment) {
        this.fragment = roleAboutFragment;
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
            ComposerKt.traceEventStart(-425961367, changed, -1, "com.calnonia.yuliyuli.ui.roledetail.RoleAboutFragment.onCreateView.<anonymous>.<anonymous> (RoleAboutFragment.kt:121)");
        }
        RoleAboutFragment roleAboutFragment = this.fragment;
        // getViewModel is cast to RoleDetailViewModel, so any other view model type fails here
        // with ClassCastException. collectAsState turns the uiState flow into State that
        // recomposes readers on each emission.
        State detailState = SnapshotStateKt.collectAsState(((RoleDetailViewModel) roleAboutFragment.getViewModel()).uiState, null, composer, 0, 1);
        // rememberComposableLambda keeps one lambda instance across recompositions and updates its
        // captured block each pass. This way the fragment and the current State reach the inner
        // content without the lambda being recreated.
        ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1279223784, true, new RoleAboutFragment$onCreateView$1$1$1(roleAboutFragment, detailState), composer, 54);
        // The defaults mask 3 sets bits 0 and 1, matching the two false flags, so XinYuTheme uses
        // its own defaults for both.
        ThemeKt.XinYuTheme(false, false, content, composer, 384, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
