/*
 * Top-level content of the role detail activity. It fills the screen with a Material 3 Surface
 * whose body is a remembered composable lambda. That lambda is built from the activity and its
 * title and content State objects. This block passes the State objects along without reading their
 * values, so their changes are observed inside the surface body rather than here.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.zj;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

public final class RoleDetailActivityContent implements kotlin.jvm.functions.Function2 {
    public final RoleDetailActivity activity;
    /**
     * Read only by the inner body. This block only forwards it.
     */
    public final State titleState;
    public final State contentState;

    public RoleDetailActivityContent(RoleDetailActivity activity, State titleState, State contentState) {
        this.activity = activity;
        this.titleState = titleState;
        this.contentState = contentState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Skip path: when no input changed, the surface is left exactly as it was last composed.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2083266884, i, -1, "com.calnonia.yuliyuli.ui.roledetail.RoleDetailActivity.onCreate.<anonymous>.<anonymous> (RoleDetailActivity.kt:161)");
            }
            Modifier modifierFillMaxSize = w2_2.c;
            Modifier surfaceModifier = Modifier.Companion.then(modifierFillMaxSize);
            State state = this.titleState;
            State state2 = this.contentState;
            RoleDetailActivity roleDetailActivity = this.activity;
            // rememberComposableLambda keeps one lambda instance under key -592323809 across
            // recompositions and swaps in the freshly built body each time. Every Surface
            // parameter except the modifier and the content is passed as null or zero, and the
            // last argument (126) is the mask that marks them for their defaults.
            zj.Surface_T9BRK9s(surfaceModifier, null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-592323809, true, new RoleDetailActivity$onCreate$2$1$1(roleDetailActivity, state, state2), composer, 54), composer, 12582918, 126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
