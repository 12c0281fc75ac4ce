/*
 * Composes the profile name edit activity's screen. It installs a back handler that sends
 * SaveNameEvent to the activity's view model, then wraps ProfileNameContent in XinYuTheme.
 */
package com.calnonia.yuliyuli.ui.profile.name;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.ThemeKt;

public final class ProfileNameScreen implements kotlin.jvm.functions.Function2 {
    public final ProfileNameEditActivity activity;

    public ProfileNameScreen(ProfileNameEditActivity profileNameEditActivity) {
        this.activity = profileNameEditActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Skips the whole body when nothing changed and the composer allows skipping, so the back
        // handler and the theme are not emitted again.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1215471058, i, -1, "com.calnonia.yuliyuli.ui.profile.name.ProfileNameEditActivity.onCreate.<anonymous> (ProfileNameEditActivity.kt:54)");
        }
        // The callback is remembered inside a replace group. It is rebuilt only when a different
        // activity instance arrives or nothing has been stored yet, so recomposition keeps the
        // same back-handler object.
        composer.startReplaceGroup(1496990395);
        ProfileNameEditActivity profileNameEditActivity = this.activity;
        boolean changedInstance = composer.changedInstance(profileNameEditActivity);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ProfileNameCallback(profileNameEditActivity, 0);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        // Back presses reach ProfileNameCallback with id 0, which sends SaveNameEvent to the view
        // model.
        BackHandlerKt.BackHandler(false, (kotlin.jvm.functions.Function0) rememberedValue, composer, 0, 1);
        // Key -193267439 matches the trace key inside ProfileNameContent. The content lambda is
        // remembered so that recompositions reuse it.
        ThemeKt.XinYuTheme(true, false, ComposableLambdaKt.rememberComposableLambda(-193267439, true, new ProfileNameContent(profileNameEditActivity), composer, 54), composer, 390, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
