/*
 * Singleton composable, exposed through ComposableSingletons.RoleAlbumLambda3, that renders
 * RoleAlbumScreen. It uses a state built from an empty item list and 60, and a remembered
 * RoleDetailCallback(6) as the screen's Function1 argument.
 */
package com.calnonia.yuliyuli.ui.roledetail.album;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.ui.roledetail.RoleDetailCallback;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class RoleAlbumPreviewEmpty implements kotlin.jvm.functions.Function2 {
    public static final RoleAlbumPreviewEmpty INSTANCE = new RoleAlbumPreviewEmpty();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Skips when nothing changed and skipping is allowed; the state below is not remembered,
        // so it is rebuilt on every run that does not skip.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(490264962, changed, -1, "com.calnonia.yuliyuli.ui.roledetail.album.ComposableSingletons$RoleAlbumScreenKt.lambda-3.<anonymous> (RoleAlbumScreen.kt:277)");
        }
        RoleAlbumState roleAlbumState = new RoleAlbumState(EmptyList.INSTANCE, 60);
        composer.startReplaceGroup(607581325);
        // The callback is created only on first composition, while the slot is still empty. The
        // same instance is passed to RoleAlbumScreen on every later run, so the screen never
        // receives a new callback object.
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new RoleDetailCallback(6);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        RoleAlbumScreenKt.RoleAlbumScreen(roleAlbumState, (kotlin.jvm.functions.Function1) rememberedValue, composer, 48);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
