/*
 * Top composable for GroupEditActivity: it collects the view model's state flow into a Compose
 * State and hands that State, together with the activity, to GroupEditContent inside XinYuTheme.
 * Trace events wrap the work only while a trace is running.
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

public final class GroupEditContent2 implements Function2 {
    public final GroupEditActivity activity;

    public GroupEditContent2(GroupEditActivity groupEditActivity) {
        this.activity = groupEditActivity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits of the mask are exactly 2 and the composer allows skipping, the
        // whole group is skipped and the state is not collected again in that pass.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1914231811, i, -1, "com.calnonia.yuliyuli.ui.session.group.GroupEditActivity.onCreate.<anonymous> (GroupEditActivity.kt:73)");
        }
        int defaultFlag = GroupEditActivity.DEFAULT_FLAG;
        GroupEditActivity groupEditActivity = this.activity;
        // Readers of the returned State recompose on each new value the flow emits, with no extra
        // coroutine context supplied.
        State collectAsState = SnapshotStateKt.collectAsState(groupEditActivity.getViewModel().state, null, composer, 0, 1);
        // rememberComposableLambda keeps one GroupEditContent under key 547838494 across
        // recompositions, and that lambda holds the collected State object.
        ThemeKt.XinYuTheme(false, false, ComposableLambdaKt.rememberComposableLambda(547838494, true, new GroupEditContent(groupEditActivity, collectAsState), composer, 54), composer, 384, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
