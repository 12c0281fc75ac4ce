/*
 * A restart callback for the moments card on the role about screen. It holds every argument of
 * RoleAboutMomentsCard: the moment list, the load-more and click handlers, the header content, the
 * display flags and three change-flag words. On each invoke it replays them in one call.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class GroupFieldEditViewModel implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onLoadMore;
    public final kotlin.jvm.functions.Function1 onMomentClick;
    public final kotlin.jvm.functions.Function1 onLikeClick;
    public final kotlin.jvm.functions.Function1 onCommentClick;
    public final kotlin.jvm.functions.Function1 onShareClick;
    public final kotlin.jvm.functions.Function2 headerContent;
    public final kotlin.jvm.functions.Function1 onAvatarClick;
    public final boolean showLikes;
    public final boolean showComments;
    public final boolean showShare;
    public final boolean showAvatar;
    public final boolean expanded;
    public final boolean showHeader;
    public final kotlin.jvm.functions.Function1 onHeaderClick;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final List moments;

    /**
     * Parameters map to fields by position, with the list first and the three ints last. The field
     * declarations follow a different order, so a reordered argument at a call site still compiles
     * but feeds the wrong field.
     */
    public GroupFieldEditViewModel(List list, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 valueCallback2, kotlin.jvm.functions.Function1 valueCallback22, kotlin.jvm.functions.Function1 valueCallback23, kotlin.jvm.functions.Function1 valueCallback24, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function1 valueCallback25, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, kotlin.jvm.functions.Function1 valueCallback26, boolean z7, Modifier modifier, int i, int i2, int i3) {
        this.moments = list;
        this.onLoadMore = function0;
        this.onMomentClick = valueCallback2;
        this.onLikeClick = valueCallback22;
        this.onCommentClick = valueCallback23;
        this.onShareClick = valueCallback24;
        this.headerContent = function2;
        this.onAvatarClick = valueCallback25;
        this.showLikes = z;
        this.showComments = z2;
        this.showShare = z3;
        this.showAvatar = z4;
        this.expanded = z5;
        this.showHeader = z6;
        this.onHeaderClick = valueCallback26;
        this.enabled = z7;
        this.modifier = modifier;
        // The callee takes more parameters than fit in one flag word, so its change flags are
        // spread over changed, changed1 and changed2. Each word is kept exactly as the original
        // caller passed it.
        this.changed = i;
        this.changed1 = i2;
        this.changed2 = i3;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // Each flag word is treated differently. The lowest bit is set in changed before it is
        // updated, so 0 becomes 1. changed1 is updated without that bit, and changed2 is passed
        // through untouched.
        RoleAboutFragmentKt.RoleAboutMomentsCard(this.moments, this.onLoadMore, this.onMomentClick, this.onLikeClick, this.onCommentClick, this.onShareClick, this.headerContent, this.onAvatarClick, this.showLikes, this.showComments, this.showShare, this.showAvatar, this.expanded, this.showHeader, this.onHeaderClick, this.enabled, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.changed2);
        return kotlin.Unit.INSTANCE;
    }
}
