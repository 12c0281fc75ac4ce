/*
 * Builds the profile guide activity's root Compose content. It registers a back callback with
 * BackHandler, using a remembered SwitchTask bound to the activity. It then wraps the rest of the
 * screen in XinYuTheme, whose content is an OnCreateContent lambda for the same activity. The
 * remembered callback and the themed content both hold the single activity reference stored at
 * construction.
 */
package com.calnonia.yuliyuli.ui.profile.guide;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.calnonia.yuliyuli.core.billing.SwitchTask;

import kotlin.Unit;

import app.ui.theme.ThemeKt;

public final class ActivityContent implements kotlin.jvm.functions.Function2 {

    /**
     * The activity passed to both the remembered back callback and the nested OnCreateContent, so
     * both act on the same instance.
     */
    public final ProfileGuideActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bridges the untyped Function2 call to the typed overload; the second argument must be a
        // Number, and its int value becomes the changed flags.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // The body is skipped only when the low two bits of i equal 2 and the composer reports it
        // may skip; in that case skipToGroupEnd keeps the previous output.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1390616515, i, -1, "com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideActivity.onCreate.<anonymous> (ProfileGuideActivity.kt:142)");
            }
            composer.startReplaceGroup(795803086);
            ProfileGuideActivity profileGuideActivity = this.activity;
            // A new SwitchTask is built only when the activity instance differs from the last
            // composition or nothing is remembered yet, so ordinary recompositions reuse the same
            // callback object.
            boolean changedInstance = composer.changedInstance(profileGuideActivity);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SwitchTask(profileGuideActivity, 9);
                composer.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) rememberedValue;
            composer.endReplaceGroup();
            // Hands the remembered callback to BackHandler, so back presses reach it instead of
            // the default handling.
            BackHandlerKt.BackHandler(false, function0, composer, 0, 1);
            // rememberComposableLambda keeps one lambda instance for the OnCreateContent body
            // across recompositions, so the theme's content slot stays stable.
            ThemeKt.XinYuTheme(true, false, ComposableLambdaKt.rememberComposableLambda(936409380, true, new OnCreateContent(profileGuideActivity), composer, 54), composer, 390, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    public ActivityContent(ProfileGuideActivity profileGuideActivity) {
        this.activity = profileGuideActivity;
    }
}
