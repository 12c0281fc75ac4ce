/*
 * Renders ArchiveManagerScreen from fixed sample data: an empty archive list, a null second field
 * and a SwitchArchive built from "2". A single shared INSTANCE serves every use. The action
 * handler is remembered in the composition, so each recomposition passes the same handler object.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.collections.EmptyList;

/* compiled from: ArchiveManagerScreen.kt */
public final class ArchiveManagerScreenPreview implements kotlin.jvm.functions.Function2 {
    public static final ArchiveManagerScreenPreview INSTANCE = new ArchiveManagerScreenPreview();

    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer)obj, ((Number)obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1791388037, i, -1, "com.calnonia.yuliyuli.ui.mine.archivemanager.ComposableSingletons$ArchiveManagerScreenKt.lambda-5.<anonymous> (ArchiveManagerScreen.kt:822)");
        }
        SwitchArchive switchArchive = new SwitchArchive("2");
        EmptyList emptyList = EmptyList.INSTANCE;
        // A new state object is built on every run; only the handler below is cached.
        ArchiveManagerState archiveManagerState = new ArchiveManagerState(emptyList, null, switchArchive);
        
        // The replace group with its fixed key scopes the remembered slot, so the cached handler
        // stays tied to this call site.
        composer.startReplaceGroup(2042866221);
        Object rememberedValue = composer.rememberedValue();
        // The slot is empty only on the first run. Then ArchiveFallbackTransform(8) is created and
        // stored, and later runs reuse that same instance.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ArchiveFallbackTransform(8);
            composer.updateRememberedValue(rememberedValue);
        }
        kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) rememberedValue;
        composer.endReplaceGroup();
        ArchiveButtons.ArchiveManagerScreen(archiveManagerState, function1, composer, 48);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
