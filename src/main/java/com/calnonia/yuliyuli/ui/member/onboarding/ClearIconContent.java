/*
 * Draws the trailing clear control for a text query. It reads the shared queryState on every
 * composition. While that text is non-empty, it emits an icon button whose click handler is an
 * ArchiveClickAction built from the same state. When the text is empty, nothing is drawn.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.material3.c9_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClearIconContent implements Function2 {
    /**
     * Reading this state inside the composable makes the slot recompose each time the text
     * changes, so the button appears and disappears with the text.
     */
    public final MutableState<String> queryState;

    public ClearIconContent(MutableState<String> mutableState) {
        this.queryState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // reports that it is skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1685829812, i, -1, "com.calnonia.yuliyuli.ui.member.onboarding.MembershipRedeemForm.<anonymous>.<anonymous> (MembershipOnboardingRedeemDialogFragment.kt:346)");
        }
        // The clear button is only shown while there is text to clear
        if (this.queryState.getValue().length() > 0) {
            composer.startReplaceGroup(-682352903);
            // The action is remembered without a key, so it stays bound to the queryState seen
            // when the group was first entered. Because it lives inside the conditional group, a
            // new one is created after the text has been empty and becomes non-empty again.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ArchiveClickAction(this.queryState, 2);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            composer.endReplaceGroup();
            c9_2.IconButton(onClick, w2_2.n(Modifier.Companion, Dp.constructor_impl(40)), false, null, null, null, ComposableLambdas.ICON_CONTENT, composer, 1572918, 60);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
