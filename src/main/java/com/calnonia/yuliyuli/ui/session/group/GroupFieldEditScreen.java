/*
 * Root composable for the group field edit activity. It collects the view model's uiState as
 * Compose State and renders GroupFieldEditContent inside XinYuTheme. Readers of that state
 * recompose when the flow emits.
 */
package com.calnonia.yuliyuli.ui.session.group;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import app.ui.theme.ThemeKt;

public final class GroupFieldEditScreen implements kotlin.jvm.functions.Function2 {
    public final GroupFieldEditActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the generic arguments to a Composer and int change flags, then forwards them to
        // the typed invoke.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void invoke(Composer composer, int i) {
        // Skips the whole group when the low two change bits equal 2 and the composer is skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-124388945, i, -1, "com.calnonia.yuliyuli.ui.session.group.GroupFieldEditActivity.onCreate.<anonymous> (GroupFieldEditActivity.kt:38)");
        }
        int i2 = GroupFieldEditActivity.$stable;
        GroupFieldEditActivity groupFieldEditActivity = this.activity;
        // The result of getViewModelDelegate is cast to GroupFieldEditViewModel, so it must be of
        // that type or the cast throws.
        State collectAsState = SnapshotStateKt.collectAsState(((GroupFieldEditViewModel) groupFieldEditActivity.getViewModelDelegate()).getUiState(), null, composer, 0, 1);
        // Remembered under key -1970947440, the same key GroupFieldEditContent reports to the
        // tracer.
        ThemeKt.XinYuTheme(false, false, ComposableLambdaKt.rememberComposableLambda(-1970947440, true, new GroupFieldEditContent(groupFieldEditActivity, collectAsState), composer, 54), composer, 384, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public GroupFieldEditScreen(GroupFieldEditActivity groupFieldEditActivity) {
        this.activity = groupFieldEditActivity;
    }
}
