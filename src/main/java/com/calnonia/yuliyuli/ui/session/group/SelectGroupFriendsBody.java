/*
 * Inner composable of the friend-selection screen: it makes a zj.Surface_T9BRK9s call with a
 * modifier from w2_2.c and gives it a remembered lambda,
 * SelectGroupFriendsActivity$onCreate$1$1$1, built from the activity and the collected state.
 * SelectGroupFriendsContent installs it inside XinYuTheme under the same key, -1544763914, that it
 * uses for its own trace event.
 */
package com.calnonia.yuliyuli.ui.session.group;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.zj;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class SelectGroupFriendsBody implements Function2 {
    public final SelectGroupFriendsActivity activity;
    /**
     * The State collected by SelectGroupFriendsContent; it is not read here, only passed on to the
     * inner lambda.
     */
    public final State state;

    public SelectGroupFriendsBody(SelectGroupFriendsActivity selectGroupFriendsActivity, State state) {
        this.activity = selectGroupFriendsActivity;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits equal 2 and the composer may skip, the group is skipped and the
        // inner lambda is not remembered again in that pass.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1544763914, i, -1, "com.calnonia.yuliyuli.ui.session.group.SelectGroupFriendsActivity.onCreate.<anonymous>.<anonymous> (SelectGroupFriendsActivity.kt:34)");
        }
        // rememberComposableLambda keeps the inner lambda under key -1096495045 across
        // recompositions instead of building a new one on each pass.
        zj.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-1096495045, true, new SelectGroupFriendsActivity$onCreate$1$1$1(this.activity, this.state), composer, 54), composer, 12582918, 126);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
