/*
 * Top-level composable content for MineFragment's view. It turns the uiState flows of the mine and
 * setting view models into Compose State objects. It then renders inside MaterialTheme by passing
 * both states and the fragment to an inner content lambda.
 */
package com.calnonia.yuliyuli.ui.mine;

import androidx.compose.material3.p9_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class MineFragmentContent implements kotlin.jvm.functions.Function2 {
    public final MineFragment $fragment;

    public MineFragmentContent(MineFragment mineFragment) {
        this.$fragment = mineFragment;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Skips the whole body when the low two change bits are 2 and the Composer may skip.
        if (((i & 3) == 2 && composer.getSkipping()) ? false : true) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1130463885, i, -1, "com.calnonia.yuliyuli.ui.mine.MineFragment.onCreateView.<anonymous>.<anonymous> (MineFragment.kt:62)");
            }
            MineFragment mineFragment = this.$fragment;
            // collectAsState subscribes while this content is in the composition, so each new
            // uiState value recomposes the readers of these State objects.
            State stateCollectAsState = SnapshotStateKt.collectAsState(mineFragment.getViewModel().uiState, null, composer, 0, 1);
            State stateCollectAsState2 = SnapshotStateKt.collectAsState(((com.calnonia.yuliyuli.ui.mine.setting.SettingViewModel) mineFragment.settingViewModel$delegate.getValue()).uiState, null,
                    composer, 0, 1);
            // rememberComposableLambda keeps the inner lambda across recompositions under key
            // -327964831, and the three nulls leave those theme parameters to their defaults.
            p9_2.MaterialTheme(null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-327964831, true,
                    new MineFragment$onCreateView$1$1$1(mineFragment, stateCollectAsState, stateCollectAsState2), composer, 54), composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
