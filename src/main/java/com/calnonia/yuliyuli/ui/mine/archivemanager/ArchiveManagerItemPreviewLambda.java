/*
 * A singleton composable lambda that renders ArchiveManagerScreen with a fixed state: no archive
 * items, null in the second slot and a DeleteArchive for id "1" in the third. It remembers one
 * ArchiveFallbackTransform(7) as the screen's callback, so the same function instance is passed on
 * every recomposition.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class ArchiveManagerItemPreviewLambda implements kotlin.jvm.functions.Function2 {
    public static final ArchiveManagerItemPreviewLambda instance =
        new ArchiveManagerItemPreviewLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // When nothing changed and the composer is skipping, the group is reused and the state is
        // not rebuilt.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -2019458972, changed, -1,
                "com.calnonia.yuliyuli.ui.mine.archivemanager.ComposableSingletons$ArchiveManagerScreenKt.lambda-4.<anonymous> (ArchiveManagerScreen.kt:808)"
            );
        }
        // The state is rebuilt on each run, but it holds only constants, so every run describes
        // the same screen.
        final DeleteArchive deleteArchive =
            new DeleteArchive("1");
        final ArchiveManagerState archiveManagerState =
            new ArchiveManagerState(
                EmptyList.INSTANCE, null,
                deleteArchive
            );
        // The replace group keyed 535300748 scopes the remembered slot. The callback is created
        // only while the slot is still empty, that is, on first composition, and is reused
        // afterwards.
        composer.startReplaceGroup(535300748);
        Object value =
            composer.rememberedValue();
        if (value == Composer.Companion.getEmpty()) {
            value = new ArchiveFallbackTransform(7);
            composer.updateRememberedValue(value);
        }
        composer.endReplaceGroup();
        // The remembered value is cast to Function1 because that is the parameter type
        // ArchiveManagerScreen receives for its callback.
        ArchiveManagerUi.ArchiveManagerScreen(
            archiveManagerState, (kotlin.jvm.functions.Function1) value,
            composer, 0x30
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
