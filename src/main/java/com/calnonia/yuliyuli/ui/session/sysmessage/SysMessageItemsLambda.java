/*
 * Renders one system-message card per lazy-list item. invoke looks up the row at the given index
 * in the captured list and passes it to SysMessageCardDefault, skipping that work when the change
 * bits show nothing relevant changed.
 */
package com.calnonia.yuliyuli.ui.session.sysmessage;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;

public final class SysMessageItemsLambda implements kotlin.jvm.functions.Function4 {
    public final List items;

    public SysMessageItemsLambda(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        invoke((androidx.compose.foundation.lazy.LazyItemScope) scopeArg, ((Number) indexArg).intValue(), (Composer) composerArg,
                ((Number) changedArg).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    public final void invoke(androidx.compose.foundation.lazy.LazyItemScope itemScope, int index, Composer composer, int changed) {
        // If the caller left itemScope's bits unset, the composer is asked whether it changed,
        // giving 4 if so and 2 if not. The index gets the same test in the 48 bits, giving 32 or
        // 16.
        int dirty = (changed & 6) == 0 ? (composer.changed(itemScope) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Mask 147 keeps the bits 1, 2, 16 and 128. With changed 128 and both arguments unchanged,
        // dirty is 146, so the first argument is false and, with bit 1 clear, the body can be
        // skipped.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            // index must lie within items and the element must be a SysMessageRowUi, or this
            // throws.
            SysMessageRowUi row = (SysMessageRowUi) items.get(index);
            composer.startReplaceGroup(460744898);
            SysMessageScreenKt.SysMessageCardDefault(row, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else composer.skipToGroupEnd();
    }
}
