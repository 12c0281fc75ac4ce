/*
 * Root composable of SelectGroupFriendsActivity: it collects the view model's state into a Compose
 * State and renders SelectGroupFriendsBody inside XinYuTheme. Data passes from the activity's view
 * model state into the State, then to the body, then to the inner lambda, with each layer handing
 * the same State down.
 */
package com.calnonia.yuliyuli.ui.session.group;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import app.ui.theme.ThemeKt;

public final class SelectGroupFriendsContent implements Function2 {
    public final SelectGroupFriendsActivity activity;

    public SelectGroupFriendsContent(SelectGroupFriendsActivity selectGroupFriendsActivity) {
        this.activity = selectGroupFriendsActivity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits equal 2 and the composer may skip, nothing below runs, so the
        // state is not collected again in that pass.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-845711851, i, -1, "com.calnonia.yuliyuli.ui.session.group.SelectGroupFriendsActivity.onCreate.<anonymous> (SelectGroupFriendsActivity.kt:32)");
        }
        int defaultFlag = SelectGroupFriendsActivity.$stable;
        SelectGroupFriendsActivity selectGroupFriendsActivity = this.activity;
        // getViewModel's result is cast to SelectGroupFriendsViewModel, so the activity must
        // supply that type, or a ClassCastException is thrown on first composition.
        State collectAsState = SnapshotStateKt.collectAsState(((SelectGroupFriendsViewModel) selectGroupFriendsActivity.getViewModel()).getState(), null, composer, 0, 1);
        // Key -1544763914 is also the trace key that SelectGroupFriendsBody uses, and the
        // remembered body holds the collected State object.
        ThemeKt.XinYuTheme(false, false, ComposableLambdaKt.rememberComposableLambda(-1544763914, true, new SelectGroupFriendsBody(selectGroupFriendsActivity, collectAsState), composer, 54), composer, 384, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
