/*
 * Per-cell content for an indexed lazy grid of album media. It looks up the item at the cell index
 * and draws the cell through RoleAlbumScreenKt. Each cell also remembers a click action that
 * stores its index in the shared index state and sets the selected state to true. Every cell holds
 * the same two state objects, so a click in any cell updates the same pair.
 */
package com.calnonia.yuliyuli.ui.roledetail.album;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;

public final class RoleAlbumGridItemContent implements functions.ComposableFunction4 {
    public final List<RoleAlbumMediaUi> $items;
    public final MutableIntState $indexState;
    public final MutableState $selectedState;

    public RoleAlbumGridItemContent(List<RoleAlbumMediaUi> list, MutableIntState mutableIntState, MutableState mutableState) {
        this.$items = list;
        this.$indexState = mutableIntState;
        this.$selectedState = mutableState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        invoke((LazyGridItemScope) scopeArg, ((Number) indexArg).intValue(), (Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyGridItemScope scope, int index, Composer composer, int changed) {
        // When the caller gives no change info for the scope, the composer is asked. For example,
        // changed 0 becomes 4 if the scope differs from last time and 2 if it is the same. The
        // index bits below follow the same pattern with 32 and 16.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1942245546, changed, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:576)");
            }
            // The grid's item count must not exceed the list size, or get throws
            // IndexOutOfBoundsException.
            RoleAlbumMediaUi roleAlbumMediaUi = (RoleAlbumMediaUi) this.$items.get(index);
            composer.startReplaceGroup(-1136027214);
            composer.startReplaceGroup(240451880);
            int indexBits = changed & 112;
            boolean indexChanged = (indexBits ^ 48) > 32 && composer.changed(index);
            if ((changed & 48) == 32) {
                indexChanged = true;
            }
            Object rememberedValue = composer.rememberedValue();
            // A new RoleAlbumItemAction is created only when the index changed or nothing is
            // remembered yet, so a cell keeps the same action object across recompositions.
            if (indexChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new RoleAlbumItemAction(index, this.$indexState, this.$selectedState);
                composer.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) rememberedValue;
            composer.endReplaceGroup();
            RoleAlbumScreenKt.showGridCellWithoutModifier(roleAlbumMediaUi, function0, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Reached when shouldExecute declines; the cell's previous output is kept.
        composer.skipToGroupEnd();
    }
}
