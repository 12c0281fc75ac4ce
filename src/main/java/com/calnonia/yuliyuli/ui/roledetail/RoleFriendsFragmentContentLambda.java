/*
 * Builds the Compose content of RoleFriendsFragment: it collects the view model's stateFlow as
 * State, reads the highlight role id from the activity's intent, and hands both with the fragment
 * to a remembered lambda rendered inside XinYuTheme. The boxed invoke unwraps its arguments and
 * delegates to the Composer overload.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.ThemeKt;

import kotlin.jvm.functions.Function2;

import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleDetailViewModel;

public final /* synthetic */ class RoleFriendsFragmentContentLambda implements Function2 {
    public final RoleFriendsFragment fragment;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits of i are 2 (e.g. i = 6) and the composer allows skipping, the
        // whole body is skipped without reading any state.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(984195289, i, -1, "com.calnonia.yuliyuli.ui.roledetail.RoleFriendsFragment.onCreateView.<anonymous>.<anonymous> (RoleFriendsFragment.kt:108)");
        }
        RoleFriendsFragment fragment = this.fragment;
        State selectState = SnapshotStateKt.collectAsState(((RoleDetailViewModel) fragment.getViewModel()).stateFlow, null, composer, 0, 1);
        // requireActivity throws if the fragment is detached; a missing extra becomes the empty
        // string, so the theme lambda always gets a non-null id.
        String getStringExtra = fragment.requireActivity().getIntent().getStringExtra("extra_highlight_target_role_id");
        if (getStringExtra == null) {
            getStringExtra = "";
        }
        ThemeKt.XinYuTheme(false, false, ComposableLambdaKt.rememberComposableLambda(-248850216, true, new RoleFriendsFragment$onCreateView$1$1$1(fragment, getStringExtra, selectState), composer, 54), composer, 384, 3);
        // Closes the trace section opened above, under the same isTraceInProgress check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public RoleFriendsFragmentContentLambda(RoleFriendsFragment fragment) {
        this.fragment = fragment;
    }
}
