/*
 * Static composable content that draws the redeem icon in the palette colour SwatchE, with a
 * modifier built from 20 dp and a null description. It skips drawing when the caller reports no
 * change. It is registered as ICON_CONTENT in ComposableLambdas under the key it traces with.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.e9_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.theme.ColorPalette;
import icons.RedeemIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContentLambda implements Function2 {
    public static final IconContentLambda INSTANCE = new IconContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Low two bits equal to 2 mean no change was reported; a skipping composer then keeps the
        // icon already drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and end are gated on the same check so they stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-685083515, i, -1, "com.calnonia.yuliyuli.ui.member.onboarding.ComposableSingletons$MembershipOnboardingRedeemDialogFragmentKt.lambda-2.<anonymous> (MembershipOnboardingRedeemDialogFragment.kt:351)");
        }
        e9_2.Icon_ww6aTOc(RedeemIcons.getIcon(), (String) null, w2_2.n(Modifier.Companion, Dp.constructor_impl(20)), ColorPalette.SwatchE, composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
