/*
 * Renders one row of a lazy list by looking up the item at the given index and drawing it with
 * InteractiveScreenKt.notificationRow, along with a click callback built from onClick and that
 * item. The generic four-argument invoke unboxes its arguments and delegates to the typed
 * composable invoke, which follows the Compose changed-flag protocol to decide whether to run.
 */
package com.calnonia.yuliyuli.ui.interactive;

import androidx.compose.material3.x7;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import model.InteractiveItem;

public final class LazyItemsContent implements kotlin.jvm.functions.Function4 {
    public final List items;
    public final kotlin.jvm.functions.Function1 onClick;

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        invoke((androidx.compose.foundation.lazy.LazyItemScope) scopeArg, ((Number) indexArg).intValue(), (Composer) composerArg, ((Number) changedArg).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    public final void invoke(androidx.compose.foundation.lazy.LazyItemScope itemScope, int index, Composer composer, int changed) {
        int dirty;
        // When the caller left the scope bits (mask 6) unset, they are computed here: 4 if the
        // scope changed, otherwise 2.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skipping is only offered when dirty & 147 equals 146, which needs bit 128 from the
        // incoming flags. For example, changed = 0 with an unchanged scope and index gives dirty =
        // 18, and 18 & 147 = 18, so the row runs.
        if (!composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
        }
        // index must lie within items, or get throws.
        InteractiveItem interactiveItem = (InteractiveItem) this.items.get(index);
        composer.startReplaceGroup(-1553787941);
        composer.startReplaceGroup(-327213322);
        boolean changedInputs = composer.changed(this.onClick) | composer.changedInstance(interactiveItem);
        Object rememberedValue = composer.rememberedValue();
        // The click lambda is cached and rebuilt only when onClick or the item instance changes,
        // so recompositions of the same row reuse one Function0.
        if (changedInputs || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new x7(2, this.onClick, interactiveItem);
            composer.updateRememberedValue(rememberedValue);
        }
        kotlin.jvm.functions.Function0 onItemClick = (kotlin.jvm.functions.Function0) rememberedValue;
        composer.endReplaceGroup();
        InteractiveScreenKt.notificationRow(interactiveItem, onItemClick, composer, 0);
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public LazyItemsContent(kotlin.jvm.functions.Function1 onClick, List items) {
        this.items = items;
        this.onClick = onClick;
    }
}
