/*
 * Top-level content of the onboarding screen. It installs a disabled back handler, reads the
 * current MembershipOnboardingState from uiState, and renders MembershipOnboardingScreen. Screen
 * actions go to a callback remembered per view model instance, a MembershipOnboardingHandler built
 * around viewModel. Reading uiState during composition ties recomposition of the whole screen to
 * changes in that state.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class MembershipOnboardingAppContent implements Function2 {
    public final MembershipOnboardingViewModel viewModel;
    public final State<MembershipOnboardingState> uiState;

    public MembershipOnboardingAppContent(MembershipOnboardingViewModel membershipOnboardingViewModel, State<MembershipOnboardingState> state) {
        this.viewModel = membershipOnboardingViewModel;
        this.uiState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-735087091, i, -1, "com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingApp.<anonymous> (MembershipOnboardingActivity.kt:215)");
        }
        composer.startReplaceGroup(1778768029);
        // The no-op back callback is created once and kept in this group, so BackHandler receives
        // the same object on every recomposition.
        Object rememberedBack = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (rememberedBack == companion.getEmpty()) {
            rememberedBack = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE;
            composer.updateRememberedValue(rememberedBack);
        }
        Function0 function0 = (Function0) rememberedBack;
        composer.endReplaceGroup();
        // Passing false as the enabled argument means this handler never intercepts back presses,
        // so the system default applies.
        BackHandlerKt.BackHandler(false, function0, composer, 48, 1);
        MembershipOnboardingState membershipOnboardingState = (MembershipOnboardingState) uiState.getValue();
        composer.startReplaceGroup(1778770936);
        MembershipOnboardingViewModel viewModel = this.viewModel;
        // changedInstance compares by identity. A different view model instance replaces the
        // remembered handler, while the same instance keeps reusing it.
        boolean changedInstance = composer.changedInstance(viewModel);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == companion.getEmpty()) {
            rememberedValue = new MembershipOnboardingHandler(viewModel, 1);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 onAction = (Function1) rememberedValue;
        composer.endReplaceGroup();
        // The third argument is null, and the final 4 marks that parameter as taking its default.
        MembershipOnboardingComponents.MembershipOnboardingScreen(membershipOnboardingState, onAction, null, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
