/*
 * Composes the screen's bottom button. It reads btnEnable from the given ProfileEditState and
 * passes it, together with a remembered click callback built from onAction, to
 * ProfileEditScreenKt.BottomButton. The callback is a SettingItemClickAction of kind 24 and is
 * rebuilt only when onAction changes.
 */
package com.calnonia.yuliyuli.ui.profile.edit;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ProfileEditFormContent implements kotlin.jvm.functions.Function2 {
    public final ProfileEditState state;
    public final kotlin.jvm.functions.Function1 onAction;

    public ProfileEditFormContent(ProfileEditState state, kotlin.jvm.functions.Function1 onAction) {
        this.state = state;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void invoke(Composer $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2137315317, $changed, -1, "com.calnonia.yuliyuli.ui.profile.edit.ProfileEditScreen.<anonymous> (ProfileEditScreen.kt:57)");
            }
            // The enabled flag is read each time the body runs; when the body is skipped, the
            // button keeps the value from the last pass.
            boolean btnEnable = this.state.btnEnable;
            $composer.startReplaceGroup(-1700934428);
            kotlin.jvm.functions.Function1 valueCallback2 = this.onAction;
            boolean invalid = $composer.changed(valueCallback2);
            Object it = $composer.rememberedValue();
            // Empty marks a slot that was never written, so the first composition always builds
            // the callback. Later passes reuse it unless the composer sees a different onAction.
            if (invalid || it == Composer.Companion.getEmpty()) {
                it = new com.calnonia.yuliyuli.ui.member.subscriptionreminder.SettingItemClickAction(valueCallback2, 24);
                $composer.updateRememberedValue(it);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) it;
            $composer.endReplaceGroup();
            ProfileEditScreenKt.BottomButton($composer, btnEnable, onClick);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
