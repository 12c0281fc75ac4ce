/*
 * Supplies the per-index content of a lazy list. For each index it looks up the drawer item and
 * renders it through SideDrawerKt's row function, letting the composer skip when the caller's
 * flags allow it and neither the scope nor the index changed.
 */
package com.calnonia.yuliyuli.ui.widgets.view.side;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function4;

import java.util.List;

import kotlin.Unit;

public final class SideDrawerItemsLambda implements Function4 {
    /**
     * Indexed by the lazy list position; i must lie within its bounds or get throws.
     */
    public final List items;

    public SideDrawerItemsLambda(List list) {
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    // Item content of the drawer's lazy list
    @Composable
    public final void invoke(LazyItemScope itemScope, int i, Composer composer, int i2) {
        int i3;
        // When the caller left the scope's change bits unset, the scope is compared here, with 4
        // meaning changed and 2 unchanged; the index gets 32 or 16 the same way.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(itemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // Example: i2 = 128 with both arguments unchanged gives i3 = 146, so the mask test is
        // false and the composer may skip.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            SideDrawerItem sideDrawerItem = (SideDrawerItem) this.items.get(i);
            composer.startReplaceGroup(-1124623324);
            SideDrawerKt.SideDrawerItemRow(sideDrawerItem, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
