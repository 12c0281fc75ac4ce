/*
 * Composable slot that builds the guide's bottom bar from one ProfileGuideState snapshot. It reads
 * the current step, the step count and two flags, and works out whether the bar's action is
 * enabled. It then calls showBottomBar with a remembered GuideActionCallback, so pressing the
 * action forwards CityNetworkCallback.INSTANCE to onEvent. The state is read fresh on each
 * composition, so a new state object only takes effect through recomposition.
 */
package com.calnonia.yuliyuli.ui.profile.guide;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public final class ScreenBody implements kotlin.jvm.functions.Function2 {

    /**
     * Snapshot read on each composition; it is never modified here.
     */
    public final ProfileGuideState state;

    /**
     * Event sink shared with the remembered callback; it is also the key that decides whether the
     * callback is rebuilt.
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
                ComposerKt.traceEventStart(-298790833, i, -1, "com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideScreen.<anonymous> (ProfileGuideScreen.kt:166)");
            }
            ProfileGuideState profileGuideState = this.state;
            int step = profileGuideState.currentStep;
            int stepCount = profileGuideState.stepCount;
            boolean nextEnabled = profileGuideState.nextEnabled;
            boolean enabled = false;
            // The action is enabled only while nextEnabled is true and no submit is running; for
            // example, nextEnabled true with submitting true gives false.
            if (nextEnabled && !profileGuideState.submitting) {
                enabled = true;
            }
            composer.startReplaceGroup(-1120731426);
            kotlin.jvm.functions.Function1 valueCallback = this.onEvent;
            // The callback is rebuilt only when onEvent differs from the value seen in the last
            // composition, or when nothing is remembered yet, so unchanged recompositions keep one
            // callback object.
            boolean changed = composer.changed(valueCallback);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // Id 0 makes the callback send CityNetworkCallback.INSTANCE.
                rememberedValue = new GuideActionCallback(valueCallback, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // The final flag is true from step 2 onward; step 1 gives false, and steps 2 and 3
            // give true.
            ProfileGuideScreenKt.showBottomBar(step, stepCount, enabled, (kotlin.jvm.functions.Function0) rememberedValue, profileGuideState.currentStep >= 2, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    public ScreenBody(ProfileGuideState profileGuideState, kotlin.jvm.functions.Function1 valueCallback) {
        this.state = profileGuideState;
        this.onEvent = valueCallback;
    }
}
