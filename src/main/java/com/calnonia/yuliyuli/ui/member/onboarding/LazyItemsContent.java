/*
 * Renders one row of a lazily built plan list. The index i picks a MembershipOnboardingPlanRow
 * from items, and comparing i with selectedIndex marks the row as selected. The row gets a
 * remembered click action that reports SelectPlan(i) through onSelect. The dirty flags collect
 * whether the item scope and index changed, and the composer uses them to decide whether to run
 * the row at all.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyItemsContent implements Function4 {
    public final List items;
    public final int selectedIndex;
    public final Function1 onSelect;

    public LazyItemsContent(List list, int i, Function1 function) {
        this.items = list;
        this.selectedIndex = i;
        this.onSelect = function;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return kotlin.Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope itemScope, int i, Composer composer, int i2) {
        int dirty;
        // Change bits are filled in only when the caller left them unknown. Mask 6 holds the
        // scope, where 4 means changed and 2 means the same. Mask 48 holds the index, where 32
        // means changed and 16 means the same.
        if ((i2 & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | i2;
        } else {
            dirty = i2;
        }
        if ((i2 & 48) == 0) {
            dirty |= composer.changed(i) ? 32 : 16;
        }
        boolean defaultFalse = false;
        // When shouldExecute declines, skipToGroupEnd at the bottom reuses the row drawn last
        // time.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // i must be a valid position in items and the element must be a
            // MembershipOnboardingPlanRow; otherwise get or the cast throws.
            MembershipOnboardingPlanRow membershipOnboardingPlanRow = (MembershipOnboardingPlanRow) items.get(i);
            composer.startReplaceGroup(1657786481);
            // A selectedIndex that matches no position, such as a negative one, leaves every row
            // unselected.
            boolean z = i == selectedIndex;
            composer.startReplaceGroup(-1193443678);
            Function1 function1 = onSelect;
            // The click action is rebuilt when onSelect or the index changed. Index bits 32 force
            // true. Bits 16 give 16 ^ 48 = 32, which is not above 32, so the result is false. Bits
            // 0 give 48, which falls back to asking composer.changed(i).
            boolean changed = composer.changed(function1)
                    | (((dirty & 112) ^ 48) > 32 && composer.changed(i) || (dirty & 48) == 32 ? true : defaultFalse);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // With kind 0, ItemClickAction calls onSelect with new SelectPlan(i).
                rememberedValue = new ItemClickAction(function1, i, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 itemClickAction = (Function0) rememberedValue;
            composer.endReplaceGroup();
            MembershipOnboardingComponents.showPlanOptionCard(membershipOnboardingPlanRow, z, itemClickAction, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
