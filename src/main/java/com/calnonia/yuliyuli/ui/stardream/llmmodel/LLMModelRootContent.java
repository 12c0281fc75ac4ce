/*
 * Top-level composable content for LLMModelActivity: it collects the view model's uiState into
 * Compose state and hands the activity and that state to LLMModelContentLambda inside a
 * MaterialTheme left at its default parameters.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel;

import androidx.compose.material3.p9_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class LLMModelRootContent implements kotlin.jvm.functions.Function2 {
    public final LLMModelActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Same skip rule as the content lambda: low bits equal to 2 plus a skipping composer keep
        // the last output.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2032229363, i, -1, "com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelActivity.onCreate.<anonymous> (LLMModelActivity.kt:40)");
        }
        int stable = LLMModelActivity.stable;
        // A new emission on uiState updates this State, and composables that read it recompose.
        State uiState = SnapshotStateKt.collectAsState(this.activity.getViewModel().uiState, null, composer, 0, 1);
        // The content lambda is remembered with key 1246376391, so recompositions reuse one
        // instance fed the current activity and state.
        p9_2.MaterialTheme(null, null, null, ComposableLambdaKt.rememberComposableLambda(1246376391, true, new LLMModelContentLambda(this.activity, uiState), composer, 54), composer, 3072, 7);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public LLMModelRootContent(LLMModelActivity activity) {
        this.activity = activity;
    }
}
