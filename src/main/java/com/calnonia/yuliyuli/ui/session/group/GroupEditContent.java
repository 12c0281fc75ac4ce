/*
 * Composable layer of the group edit screen. It emits a Surface on a modifier chain built from
 * w2_2.c. The Surface's content is a remembered GroupEditLambda that receives the activity and the
 * collected state, so this layer only forwards its two fields.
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

public final class GroupEditContent implements kotlin.jvm.functions.Function2 {
    public final GroupEditActivity activity;
    public final State state;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the generic pair to a Composer and int change flags before forwarding them; a
        // second argument that is not a Number throws.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void invoke(Composer composer, int i) {
        // When the low two change bits equal 2 and the composer is skipping, the group is skipped
        // whole.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(547838494, i, -1, "com.calnonia.yuliyuli.ui.session.group.GroupEditActivity.onCreate.<anonymous>.<anonymous> (GroupEditActivity.kt:75)");
        }
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Modifier then = modifierCompanion.then(w2_2.c);
        GroupEditActivity groupEditActivity = this.activity;
        State state = this.state;
        // GroupEditLambda is remembered under key -791094365, so recompositions reuse one lambda
        // object and update it with the current activity and state.
        SurfaceKt.Surface_T9BRK9s(then, null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-791094365, true, new GroupEditLambda(groupEditActivity, state), composer, 54), composer, 12582918, 126);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public GroupEditContent(GroupEditActivity groupEditActivity, State state) {
        this.activity = groupEditActivity;
        this.state = state;
    }
}
