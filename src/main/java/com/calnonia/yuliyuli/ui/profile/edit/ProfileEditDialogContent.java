/*
 * Composes the screen's top bar. It builds a click callback from the onAction function it was
 * given, keeps that callback across recompositions in the composer's remember slot, and hands it
 * to ProfileEditScreenKt.TopBar. The callback is a SettingItemClickAction built from onAction with
 * kind 23.
 */
package com.calnonia.yuliyuli.ui.profile.edit;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ProfileEditDialogContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 onAction;

    public ProfileEditDialogContent(kotlin.jvm.functions.Function1 onAction) {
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
                ComposerKt.traceEventStart(280383084, $changed, -1, "com.calnonia.yuliyuli.ui.profile.edit.ProfileEditScreen.<anonymous> (ProfileEditScreen.kt:52)");
            }
            // The replace group brackets the remembered value, so it is found in the same slot on
            // each recomposition.
            $composer.startReplaceGroup(-1700941440);
            kotlin.jvm.functions.Function1 valueCallback2 = this.onAction;
            boolean invalid = $composer.changed(valueCallback2);
            Object it = $composer.rememberedValue();
            // A new callback is built on the first composition, when the slot still holds the
            // Empty marker, or when onAction differs from the last pass. Otherwise the stored
            // instance is reused, so TopBar receives the same object.
            if (invalid || it == Composer.Companion.getEmpty()) {
                it = new com.calnonia.yuliyuli.ui.member.subscriptionreminder.SettingItemClickAction(valueCallback2, 23);
                $composer.updateRememberedValue(it);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) it;
            $composer.endReplaceGroup();
            ProfileEditScreenKt.TopBar(onClick, $composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
