/*
 * Top-bar counterpart of ScreenBody. From one ProfileGuideState snapshot it decides whether
 * skipping is allowed, using currentStep and skipLocked. It then calls showTopBar with that
 * decision, a remembered SettingItemClickAction wrapping onEvent with id 29, the step and the step
 * count.
 */
package com.calnonia.yuliyuli.ui.profile.guide;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SettingItemClickAction;

import kotlin.Unit;

public final class ScreenContent implements kotlin.jvm.functions.Function2 {

    /**
     * Read afresh on each composition and never modified here.
     */
    public final ProfileGuideState state;

    /**
     * Wrapped by the remembered click action; when its value changes, that action is rebuilt.
     */
    public final kotlin.jvm.functions.Function1 onEvent;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(362798640, i, -1, "com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideScreen.<anonymous> (ProfileGuideScreen.kt:158)");
            }
            ProfileGuideState profileGuideState = this.state;
            // Worked cases for the skip rule below: step 1 gives false whatever the lock, step 2
            // with skipLocked true gives false, and step 3 gives true even when locked.
            int step = profileGuideState.currentStep;
            int stepCount = profileGuideState.stepCount;
            // Skipping is allowed past step 2, or at step 2 unless it is locked.
            boolean allowSkip = step > 2 || step == 2 && !profileGuideState.skipLocked;
            composer.startReplaceGroup(-1120741929);
            kotlin.jvm.functions.Function1 valueCallback = this.onEvent;
            // A new SettingItemClickAction is created only when onEvent changed since the last
            // composition or nothing is remembered yet.
            boolean changed = composer.changed(valueCallback);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SettingItemClickAction(valueCallback, 29);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // showTopBar takes its arguments in a different order from the bottom bar: allowSkip
            // and the callback come first, then the composer, then step and stepCount.
            ProfileGuideScreenKt.showTopBar(allowSkip, (kotlin.jvm.functions.Function0) rememberedValue, composer, step, stepCount);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    public ScreenContent(ProfileGuideState profileGuideState, kotlin.jvm.functions.Function1 valueCallback) {
        this.state = profileGuideState;
        this.onEvent = valueCallback;
    }
}
