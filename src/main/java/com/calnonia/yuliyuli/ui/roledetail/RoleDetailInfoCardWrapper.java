/*
 * A restart callback for the role detail info card. It stores the card's text fields, comment
 * count, two click handlers, the modifier and three change-flag words. On invoke it replays them
 * into RoleDetailInfoCard in the original order.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class RoleDetailInfoCardWrapper implements kotlin.jvm.functions.Function2 {
    public final String avatarUrl;
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final String city;
    public final int commentCount;
    public final String content;
    public final kotlin.jvm.functions.Function0 onBookshelfClick;
    public final kotlin.jvm.functions.Function0 onMoreClick;
    public final Modifier modifier;
    public final String name;
    public final String signature;
    public final String tag;
    public final String time;

    /**
     * The seven strings and one int are assigned by position: name, avatarUrl, signature,
     * commentCount, city, content, time, tag. Swapping two strings compiles without error but
     * shows the wrong text.
     */
    public RoleDetailInfoCardWrapper(String str, String str2, String str3, int i, String str4, String str5, String str6, String str7, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, Modifier modifier, int i2, int i3, int i4) {
        this.name = str;
        this.avatarUrl = str2;
        this.signature = str3;
        this.commentCount = i;
        this.city = str4;
        this.content = str5;
        this.time = str6;
        this.tag = str7;
        this.onBookshelfClick = function0;
        this.onMoreClick = function02;
        this.modifier = modifier;
        this.changed = i2;
        this.changed1 = i3;
        this.changed2 = i4;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // The lowest bit is set in changed before updating it, so 0 becomes 1. changed1 is updated
        // as is, and changed2 is forwarded raw because it carries the callee's remaining flags.
        RoleDetailInfoCardKt.RoleDetailInfoCard(this.name, this.avatarUrl, this.signature, this.commentCount, this.city, this.content, this.time, this.tag, this.onBookshelfClick, this.onMoreClick, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.changed2);
        return kotlin.Unit.INSTANCE;
    }
}
