/*
 * Draws one entry of a lazy list from items at the given index. A HeaderListItem passes its letter
 * to cl.Text_Nvy7gAk, and a FriendListItem becomes SelectGroupFriendRowSimple, marked selected
 * when selectedIds holds the friend's id. editable and onToggle go straight to the row. items,
 * selectedIds and the callback are captured once, so new data needs a new instance.
 */
package com.calnonia.yuliyuli.ui.session.group;

import androidx.compose.foundation.layout.w2_2;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.cl;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import app.ui.theme.ColorPalette;

public final class GroupMemberItemContent implements Function4 {
    public final List items;
    public final Set selectedIds;
    public final boolean editable;
    public final Function1 onToggle;

    public GroupMemberItemContent(List items, Set selectedIds, boolean editable, Function1 onToggle) {
        this.items = items;
        this.selectedIds = selectedIds;
        this.editable = editable;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope itemScope, int index, Composer composer, int changed) {
        int dirty;
        // The scope bits (mask 6) are computed only when the caller left them unset: 4 if
        // itemScope changed since the last pass, otherwise 2.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Likewise, the index bits (mask 48) become 32 if index changed and 16 if it did not.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // shouldExecute is told nothing changed only when the masked bits equal 146, for example 2
        // (same scope) plus 16 (same index) plus 128 from the caller; a change adds 4 or 32
        // instead, for example 148, and the row is drawn.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // index must lie within items, or get throws IndexOutOfBoundsException.
            KeyedItem keyedItem = (KeyedItem) this.items.get(index);
            // Each branch opens its own keyed replace group, so when an index switches between a
            // header and a friend, the old content is replaced rather than reused.
            composer.startReplaceGroup(-596260382);
            if (keyedItem instanceof HeaderListItem) {
                composer.startReplaceGroup(-596206381);
                cl.Text_Nvy7gAk(((HeaderListItem) keyedItem).letter, androidx.compose.foundation.layout.o.B(w2_2.d(Modifier.Companion, 1.0f), Dp.constructor_impl(16), Dp.constructor_impl(10)), ColorPalette.SwatchT, null, TextUnitKt.getSp(12), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597872, 0, 262056);
                composer.endReplaceGroup();
            } else {
                if (!(keyedItem instanceof FriendListItem)) {
                    composer.startReplaceGroup(-1127612863);
                    composer.endReplaceGroup();
                    // Any KeyedItem that is neither a header nor a friend throws here, so items
                    // may hold only those two kinds.
                    throw new NoWhenBranchMatchedException();
                }
                composer.startReplaceGroup(-595738994);
                SelectGroupFriendItem friend = ((FriendListItem) keyedItem).item;
                // Selection is a membership test of friend.id in selectedIds; an id missing from
                // the set is drawn as unselected.
                SelectGroupFriendsScreenKt.SelectGroupFriendRowSimple(friend, this.selectedIds.contains(friend.id), this.editable, this.onToggle, composer);
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
