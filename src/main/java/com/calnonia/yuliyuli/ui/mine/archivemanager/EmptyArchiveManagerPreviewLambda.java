/*
 * A singleton composable lambda that renders ArchiveManagerScreen with no archive items, null in
 * the second slot and NewArchiveAction.INSTANCE in the third. One ArchiveFallbackTransform(6) is
 * remembered as the callback, so every recomposition passes the same instance to the screen.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class EmptyArchiveManagerPreviewLambda implements kotlin.jvm.functions.Function2 {
    public static final EmptyArchiveManagerPreviewLambda instance =
        new EmptyArchiveManagerPreviewLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // An unchanged change mask with a skipping composer skips the body entirely.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -195596179, changed, -1,
                "com.calnonia.yuliyuli.ui.mine.archivemanager.ComposableSingletons$ArchiveManagerScreenKt.lambda-3.<anonymous> (ArchiveManagerScreen.kt:794)"
            );
        }
        // The state holds only the shared empty list and a shared action instance, so rebuilding
        // it on each run allocates just the state object.
        final ArchiveManagerState archiveManagerState =
            new ArchiveManagerState(
                EmptyList.INSTANCE, null,
                NewArchiveAction.INSTANCE
            );
        // Replace group -972264725 scopes the remembered callback. The transform is created once,
        // when the slot reads back as empty, and stored for later runs.
        composer.startReplaceGroup(-972264725);
        Object value =
            composer.rememberedValue();
        if (value == Composer.Companion.getEmpty()) {
            value = new ArchiveFallbackTransform(6);
            composer.updateRememberedValue(value);
        }
        composer.endReplaceGroup();
        // The fixed state and the remembered callback are passed to ArchiveManagerScreen.
        ArchiveManagerUi.ArchiveManagerScreen(
            archiveManagerState, (kotlin.jvm.functions.Function1) value,
            composer, 0x30
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
