/*
 * Replaces the moment at one position with a new MomentItem and returns a new state object. When
 * kind is 0 it works on a RoleDetailState's moments list, and for any other kind on a
 * FreshNewsState's freshMoments list. Both branches copy every entry into a fresh ArrayList and
 * swap in $item where the position matches, so this code never changes the input list.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel;

import kotlin.jvm.functions.Function1;

import com.calnonia.yuliyuli.ui.roledetail.MomentItem;
import com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsState;

import id.RoleDetailState;

import java.util.ArrayList;


public final class RoleDetailItemReplacer implements Function1 {
    /**
     * Picks the branch in invoke: 0 casts the argument to RoleDetailState, and any other value
     * casts it to FreshNewsState.
     */
    public final int kind;
    public final MomentItem $item;
    public final int $index;

    /**
     * The argument order differs from the field order: the first int is the position, the
     * MomentItem is the replacement, and the last int is the kind.
     */
    public RoleDetailItemReplacer(int i, MomentItem momentItem, int i2) {
        this.kind = i2;
        this.$index = i;
        this.$item = momentItem;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        int i12 = this.$index;
        MomentItem momentItem = this.$item;

        switch (i) {
            case 0:
                RoleDetailState roleDetailState = (RoleDetailState) obj;
                Iterable iterable = roleDetailState.moments;
                // collectionSizeOrDefault uses the source size when it is a Collection and 10
                // otherwise, so a list-backed source needs no regrowth.
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                int i13 = 0;
                for (Object next : iterable) {
                    int i14 = i13 + 1;
                    // The counter goes negative only after int overflow, which throwIndexOverflow
                    // reports; the throw null after it is never reached.
                    if (i13 < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    MomentItem momentItem2 = (MomentItem) next;
                    // Example: moments A, B, C with $index 2 give A, B, $item. A negative or
                    // too-large $index matches nothing, so the result is an unchanged copy.
                    if (i13 == i12) {
                        momentItem2 = momentItem;
                    }
                    arrayList.add(momentItem2);
                    i13 = i14;
                }
                // Returns a new RoleDetailState built from the old one, with the rebuilt list
                // passed in the moments position.
                return RoleDetailState.copy$default(roleDetailState, null, null, false, false, false, arrayList, false, null, false, false, false, null, null, null, 32735);
            default:
                FreshNewsState freshNewsState = (FreshNewsState) obj;
                Iterable iterable2 = freshNewsState.freshMoments;
                ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                int i15 = 0;
                for (Object next2 : iterable2) {
                    int i16 = i15 + 1;
                    if (i15 < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    MomentItem momentItem3 = (MomentItem) next2;
                    if (i15 == i12) {
                        momentItem3 = momentItem;
                    }
                    arrayList2.add(momentItem3);
                    i15 = i16;
                }
                // Same result for the fresh-news list: a new FreshNewsState built from the old one
                // with the rebuilt list as its first argument.
                return FreshNewsState.copy$default(freshNewsState, arrayList2, false, false, null, false, false, null, false, null, 510);
        }
    }
}
