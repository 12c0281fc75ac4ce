/*
 * Supplies the composable body for the subscription-expiry dialog fragment. When composed, it
 * wraps a lambda holding the fragment and passes it as the content of XinYuTheme.
 */
package com.calnonia.yuliyuli.ui.member.subscriptionreminder;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import app.ui.theme.ThemeKt;

public final class SubscriptionReminderContent implements kotlin.jvm.functions.Function2 {
    public final SubscriptionExpiryReminderDialogFragment fragment;

    /**
     * The second argument must be a Number because it is unboxed to the int change mask; any other
     * type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Skips the body when the mask's low two bits equal 2 and the composer allows skipping.
        // For example, mask 2 can skip, while mask 3 always runs.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1121217421, i, -1, "com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderDialogFragment.onCreateView.<anonymous>.<anonymous> (SubscriptionExpiryReminderDialogFragment.kt:49)");
        }
        // rememberComposableLambda reuses one wrapper under its fixed key across recompositions,
        // so the theme receives a stable content lambda that captures this fragment.
        ThemeKt.XinYuTheme(false, false, ComposableLambdaKt.rememberComposableLambda(-1870425836, true, new SubscriptionExpiryReminderDialogFragment$onCreateView$1$1$1(this.fragment), composer, 54), composer, 384, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * The fragment is stored as given, without a null check.
     */
    public SubscriptionReminderContent(SubscriptionExpiryReminderDialogFragment subscriptionExpiryReminderDialogFragment) {
        this.fragment = subscriptionExpiryReminderDialogFragment;
    }
}
