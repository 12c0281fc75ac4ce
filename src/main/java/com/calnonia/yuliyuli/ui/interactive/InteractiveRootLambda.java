/*
 * Top-level composable content for InteractiveActivity. It turns the view model's uiState into a
 * Compose State and renders XinYuTheme around an InteractiveSurfaceLambda holding the activity and
 * that State. The Object-typed invoke unboxes the Composer and changed flags, calls the typed
 * invoke and returns Unit.
 */
package com.calnonia.yuliyuli.ui.interactive;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.ThemeKt;

public final class InteractiveRootLambda implements kotlin.jvm.functions.Function2 {
    public final InteractiveActivity activity;

    public InteractiveRootLambda(InteractiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        invoke((Composer) p0, ((Number) p1).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Skips the body when the low two bits of changed equal 2 and the composer allows
        // skipping; changed 6 gives 6 & 3 = 2 and may skip, while 3 gives 3 and always runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1300534680, changed, -1,
                    "com.calnonia.yuliyuli.ui.interactive.InteractiveActivity.onCreate.<anonymous> (InteractiveActivity.kt:36)");
        }
        int stable = InteractiveActivity.$stable;
        InteractiveActivity activity = this.activity;
        // Subscribes to the view model's uiState; the State is handed down to the surface lambda
        // rather than read here.
        State state = SnapshotStateKt.collectAsState(((InteractiveViewModel) activity.getViewModel()).getUiState(), null,
                composer, 0, 1);
        // rememberComposableLambda keeps one lambda across recompositions under key 823117689, the
        // same key InteractiveSurfaceLambda passes to its trace start.
        ThemeKt.XinYuTheme(false, false,
                ComposableLambdaKt.rememberComposableLambda(823117689, true, new InteractiveSurfaceLambda(activity, state),
                        composer, 54),
                composer, 384, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
