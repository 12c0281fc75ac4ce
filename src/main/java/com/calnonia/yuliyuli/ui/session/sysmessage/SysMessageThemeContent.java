/*
 * Outer content of the system-message activity: it turns the view model's uiState into a Compose
 * State and wraps the surface content in XinYuTheme. The State object itself, not its current
 * value, is passed down to SysMessageSurfaceContent.
 */
package com.calnonia.yuliyuli.ui.session.sysmessage;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.ThemeKt;

import kotlin.Unit;

public final class SysMessageThemeContent implements kotlin.jvm.functions.Function2 {
    public final SysMessageActivity activity;

    public SysMessageThemeContent(SysMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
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
            ComposerKt.traceEventStart(664442330, changed, -1,
                    "com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageActivity.onCreate.<anonymous> (SysMessageActivity.kt:33)");
        }
        SysMessageActivity activity = this.activity;
        // viewModel.getValue() must yield a SysMessageViewModel, or the cast throws.
        // collectAsState collects uiState only while this content stays in the composition.
        State uiState = SnapshotStateKt.collectAsState(((SysMessageViewModel) activity.viewModel.getValue()).uiState, null, composer, 0, 1);
        // The key -531076967 matches the trace key used inside SysMessageSurfaceContent. The
        // remembered lambda keeps its identity across recompositions while its activity and state
        // are refreshed.
        ThemeKt.XinYuTheme(false, false,
                ComposableLambdaKt.rememberComposableLambda(-531076967, true, new SysMessageSurfaceContent(activity, uiState), composer, 54),
                composer, 384, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
