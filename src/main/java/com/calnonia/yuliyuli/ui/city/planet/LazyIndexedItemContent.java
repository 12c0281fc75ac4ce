/*
 * Draws one row of a lazy indexed list of region choices. It reads the RegionChoiceUiItem at the
 * given index and marks it selected when its id equals the long held in the shared selectedId
 * state. It then calls PlanetScreenKt.RegionChoiceCard with a remembered callback object built
 * from that item and that state. The four-argument invoke only unboxes its arguments and forwards
 * them to the typed composable overload.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.x7;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import java.util.List;

public final class LazyIndexedItemContent implements kotlin.jvm.functions.Function4 {
    public final List $items;
    public final MutableState $selectedId;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public LazyIndexedItemContent(List list, MutableState mutableState) {
        this.$items = list;
        this.$selectedId = mutableState;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        // The bits under mask 6 of i2 describe the scope argument. When the caller has not settled
        // them, the composer is asked: 4 means changed and 2 means unchanged.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        // The index gets the same treatment under mask 48: 32 means changed and 16 means
        // unchanged.
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // The value 146 is the pattern in which both scope and index report unchanged. Any other
        // pattern means an input may differ, so the row is recomposed; otherwise the composer may
        // skip to the group end.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i3, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The index must lie within $items, or an IndexOutOfBoundsException is thrown. Every
            // element must be a RegionChoiceUiItem.
            RegionChoiceUiItem regionChoiceUiItem = (RegionChoiceUiItem) this.$items.get(i);
            composer.startReplaceGroup(97905677);
            // The selected state must hold a Number. For example, an item with id 7 and a
            // selectedId of 7 give z true, and the card is drawn as selected.
            boolean z = regionChoiceUiItem.id == ((Number) this.$selectedId.getValue()).longValue();
            Modifier f = w2_2.f(w2_2.d(Modifier.Companion, 1.0f), Dp.constructor_impl(256));
            composer.startReplaceGroup(-1659400550);
            MutableState mutableState = this.$selectedId;
            // The callback object is rebuilt only when the state object or the item changed, or on
            // first composition when nothing is remembered yet. Otherwise the remembered instance
            // is handed to the card again.
            boolean changed = composer.changed(mutableState) | composer.changed(regionChoiceUiItem);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new x7(1, regionChoiceUiItem, mutableState);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // 3072 sets the changed bits for the card's fourth parameter, the modifier. i3 & 112
            // carries this row's index bits into the card's second slot.
            PlanetScreenKt.RegionChoiceCard(regionChoiceUiItem, i, z, f, (kotlin.jvm.functions.Function0) rememberedValue, composer, 3072 | (i3 & 112));
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Both inputs are unchanged and skipping is allowed, so the row keeps its previous output.
        composer.skipToGroupEnd();
    }
}
