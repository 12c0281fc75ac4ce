/*
 * Adds one comment to the moment at a given position. The matching MomentItem is copied with its
 * commentCount raised by one and the comment appended to its commentPreviewLines. When kind is 0
 * it works on RoleDetailState.moments, and for any other kind on FreshNewsState.freshMoments. Both
 * branches rebuild the list entry by entry and return a new state object that is also given
 * $index.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel;

import kotlin.jvm.functions.Function1;

import com.calnonia.yuliyuli.ui.roledetail.MomentItem;
import com.calnonia.yuliyuli.ui.roledetail.MomentComment;
import com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsState;

import id.RoleDetailState;

import java.util.ArrayList;
import java.util.Iterator;


public final class RoleDetailItemUpdater implements Function1 {
    /**
     * Selects the branch in invoke: 0 treats the argument as RoleDetailState, and any other value
     * treats it as FreshNewsState.
     */
    public final int kind;
    public final int $index;
    public final MomentComment $comment;

    /**
     * The first int is the target position, the MomentComment is the comment to add, and the last
     * int is the kind, which is stored first.
     */
    public RoleDetailItemUpdater(int i, MomentComment momentComment, int i2) {
        this.kind = i2;
        this.$index = i;
        this.$comment = momentComment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        int i11 = this.$index;
        MomentComment momentComment = this.$comment;

        switch (i) {
            case 0:
                RoleDetailState roleDetailState = (RoleDetailState) obj;
                Iterable iterable = roleDetailState.moments;
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                // The iterator walks the moments in order, and i12 counts positions alongside it
                // so each entry can be matched against $index.
                Iterator it = iterable.iterator();
                int i12 = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    int i13 = i12 + 1;
                    // i12 goes negative only after int overflow, which throwIndexOverflow reports
                    // before any entry is mismatched.
                    if (i12 < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    MomentItem momentItem = (MomentItem) next;
                    // Example: three moments, $index 1, commentCount 4. Entry 1 becomes a copy
                    // with commentCount 5 and $comment appended with plus, and entries 0 and 2 are
                    // kept as they are. If $index is negative or past the end, no entry changes.
                    if (i12 == i11) {
                        // plus returns a new list with the comment at the end, so this code leaves
                        // the old MomentItem's preview list as it was.
                        momentItem = MomentItem.copy$default(momentItem, 0, momentItem.commentCount + 1, false, kotlin.collections.CollectionsKt.plus((java.util.Collection) momentItem.commentPreviewLines, (Object) momentComment), 8063);
                    }
                    arrayList.add(momentItem);
                    i12 = i13;
                }
                // Besides the rebuilt list, $index is passed into the copy, so the returned
                // RoleDetailState also carries the position that was updated.
                return RoleDetailState.copy$default(roleDetailState, null, null, false, false, false, arrayList, false, null, false, false, false, null, null, i11, 16351);
            default:
                FreshNewsState freshNewsState = (FreshNewsState) obj;
                Iterable iterable2 = freshNewsState.freshMoments;
                ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator it2 = iterable2.iterator();
                int i14 = 0;
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    int i15 = i14 + 1;
                    if (i14 < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    MomentItem momentItem2 = (MomentItem) next2;
                    // This uses the same match as the kind 0 branch: only the entry at $index gets
                    // the extra comment and the count plus one.
                    if (i14 == i11) {
                        momentItem2 = MomentItem.copy$default(momentItem2, 0, momentItem2.commentCount + 1, false, kotlin.collections.CollectionsKt.plus((java.util.Collection) momentItem2.commentPreviewLines, (Object) momentComment), 8063);
                    }
                    arrayList2.add(momentItem2);
                    i14 = i15;
                }
                // As in the kind 0 branch, both the rebuilt freshMoments list and $index are
                // handed to the copy of the FreshNewsState.
                FreshNewsState state = FreshNewsState.copy$default(freshNewsState, arrayList2, false, false, null, false, false, i11, false, null, 318);
                return state;
        }
    }
}
