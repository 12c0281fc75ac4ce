/*
 * Composable layer of the group field edit screen. It emits a Surface on a modifier chain built
 * from w2_2.c. The Surface's content is a remembered GroupFieldEditLambda that receives the
 * activity and the state collected by GroupFieldEditScreen.
 */
package com.calnonia.yuliyuli.ui.session.group;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class GroupFieldEditContent implements kotlin.jvm.functions.Function2 {
    public final GroupFieldEditActivity activity;
    /**
     * Holds the State that GroupFieldEditScreen collected from the view model's uiState; it is
     * handed on unchanged to GroupFieldEditLambda.
     */
    public final State state;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void invoke(Composer composer, int i) {
        // When the low two change bits equal 2 and skipping is allowed, nothing below is emitted
        // again.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The trace key -1970947440 equals the key GroupFieldEditScreen uses when it remembers
            // this content.
            ComposerKt.traceEventStart(-1970947440, i, -1, "com.calnonia.yuliyuli.ui.session.group.GroupFieldEditActivity.onCreate.<anonymous>.<anonymous> (GroupFieldEditActivity.kt:40)");
        }
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Modifier then = modifierCompanion.then(w2_2.c);
        GroupFieldEditActivity groupFieldEditActivity = this.activity;
        State state = this.state;
        // The inner lambda is remembered under key 173726165, so one object is reused and updated
        // across recompositions.
        SurfaceKt.Surface_T9BRK9s(then, null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(173726165, true, new GroupFieldEditLambda(groupFieldEditActivity, state), composer, 54), composer, 12582918, 126);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public GroupFieldEditContent(GroupFieldEditActivity groupFieldEditActivity, State state) {
        this.activity = groupFieldEditActivity;
        this.state = state;
    }
}
