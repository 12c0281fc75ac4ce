/*
 * Singleton composable, exposed through ComposableSingletons.RoleAlbumLambda2, that renders
 * RoleAlbumScreen for a fixed state with two sample media items. A remembered
 * RoleDetailCallback(5) is the screen's Function1 argument.
 */
package com.calnonia.yuliyuli.ui.roledetail.album;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.calnonia.yuliyuli.ui.roledetail.RoleDetailCallback;

import kotlin.Unit;

public final class RoleAlbumPreviewWithItems implements kotlin.jvm.functions.Function2 {
    public static final RoleAlbumPreviewWithItems INSTANCE = new RoleAlbumPreviewWithItems();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1130233211, changed, -1, "com.calnonia.yuliyuli.ui.roledetail.album.ComposableSingletons$RoleAlbumScreenKt.lambda-2.<anonymous> (RoleAlbumScreen.kt:260)");
        }
        // In the positions RoleAlbumStateUpdater passes to copy, this state has an empty character
        // id, the two items with ids "0" and "1", next page 2, page size 20, and both flags false.
        // It is rebuilt on each run that does not skip.
        RoleAlbumState roleAlbumState = new RoleAlbumState("", kotlin.collections.CollectionsKt.listOf(new RoleAlbumMediaUi("0", 1, "", ""), new RoleAlbumMediaUi("1", 2, "", "")), false, 2, 20, false);
        composer.startReplaceGroup(-899980084);
        // Created only when the slot is empty, so later recompositions reuse the same callback
        // instance.
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new RoleDetailCallback(5);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        RoleAlbumScreenKt.RoleAlbumScreen(roleAlbumState, (kotlin.jvm.functions.Function1) rememberedValue, composer, 48);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
