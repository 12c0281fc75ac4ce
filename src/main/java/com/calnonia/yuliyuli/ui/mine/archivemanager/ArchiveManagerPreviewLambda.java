/*
 * A singleton composable lambda that renders ArchiveManagerScreen with two fixed items. Item "1"
 * carries a label string and true; item "2" carries null and false. The state's other two slots
 * are null. One ArchiveFallbackTransform(5) is remembered as the callback, so recompositions pass
 * the same instance.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public final class ArchiveManagerPreviewLambda implements kotlin.jvm.functions.Function2 {
    public static final ArchiveManagerPreviewLambda instance =
        new ArchiveManagerPreviewLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Skips the whole body when the change mask says nothing changed and the composer allows
        // skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                818557111, changed, -1,
                "com.calnonia.yuliyuli.ui.mine.archivemanager.ComposableSingletons$ArchiveManagerScreenKt.lambda-2.<anonymous> (ArchiveManagerScreen.kt:762)"
            );
        }
        // listOf keeps the array order, so item "1" precedes item "2" in the list the screen
        // receives.
        final ArchiveManagerState archiveManagerState =
            new ArchiveManagerState(
                kotlin.collections.CollectionsKt.listOf(new ArchiveItemUi[]{
                    new ArchiveItemUi("1", "进行中", true),
                    new ArchiveItemUi("2", null, false)
                }), null, null
            );
        // Replace group 1815137610 holds the remembered callback. A new
        // ArchiveFallbackTransform(5) is made only when the slot is empty; later runs read back
        // the stored one.
        composer.startReplaceGroup(1815137610);
        Object value =
            composer.rememberedValue();
        if (value == Composer.Companion.getEmpty()) {
            value = new ArchiveFallbackTransform(5);
            composer.updateRememberedValue(value);
        }
        composer.endReplaceGroup();
        // The state and the remembered callback go to ArchiveManagerScreen together with the
        // current composer.
        ArchiveManagerUi.ArchiveManagerScreen(
            archiveManagerState, (kotlin.jvm.functions.Function1) value, composer,
            0x30
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
