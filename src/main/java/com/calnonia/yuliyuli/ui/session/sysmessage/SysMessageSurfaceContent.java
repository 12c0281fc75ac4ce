/*
 * Inner content of the system-message activity: it draws a Surface whose content is a remembered
 * composable lambda built from the activity and the collected UI state. Both fields are set once
 * in the constructor and passed unchanged to that lambda.
 */
package com.calnonia.yuliyuli.ui.session.sysmessage;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.zj;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class SysMessageSurfaceContent implements kotlin.jvm.functions.Function2 {
    public final SysMessageActivity activity;
    public final State state;

    public SysMessageSurfaceContent(SysMessageActivity activity, State state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // The body, including the Surface, is skipped when the low two bits of changed equal 2 and
        // the composer is skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-531076967, changed, -1,
                    "com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageActivity.onCreate.<anonymous>.<anonymous> (SysMessageActivity.kt:35)");
        }
        // rememberComposableLambda keeps one lambda instance under key 916461428 across
        // recompositions and updates its captured activity and state, so the Surface receives the
        // same content object each time.
        zj.Surface_T9BRK9s(Modifier.Companion.then(w2_2.c), null, 0L, 0L, 0.0F, 0.0F, null,
                ComposableLambdaKt.rememberComposableLambda(916461428, true,
                new SysMessageActivity$onCreate$1$1$1(activity, state), composer, 54), composer, 12582918, 126);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
