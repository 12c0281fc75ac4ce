/*
 * Captures every argument of one MomentItemContent_yHpWi9Y call, including its nine callbacks, so
 * invoke can repeat the call with a new Composer when Compose restarts that scope. The Integer
 * argument is unboxed and dropped.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class MomentItemContentLambda implements Function2 {
    public final MomentItem modelItem;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final Function0 onTertiaryClick;
    public final Function1 onLongClick;
    public final Function1 onDoubleClick;
    public final Function0 onShare;
    public final Function0 onDelete;
    public final Function0 onReport;
    /**
     * The boolean, int and float fields are stored unboxed and passed straight through without
     * change.
     */
    public final boolean selected;
    public final int style;
    public final int count;
    public final int maxLines;
    public final int index;
    public final float weight;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Arguments are stored and later passed in the same positional order; several share the type
     * Function0, so swapping two of them here or in invoke would still compile but route clicks to
     * the wrong handler.
     */
    public MomentItemContentLambda(MomentItem modelItem, Function0 onPrimaryClick, Function0 onSecondaryClick, Function0 onTertiaryClick, Function1 onLongClick, Function1 onDoubleClick, Function0 onShare, Function0 onDelete, Function0 onReport, boolean selected, int style, int count, int maxLines, int index, float weight, boolean enabled, Modifier modifier, int changedFlags, int changedFlags1, int changedFlags2) {
        this.modelItem = modelItem;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onTertiaryClick = onTertiaryClick;
        this.onLongClick = onLongClick;
        this.onDoubleClick = onDoubleClick;
        this.onShare = onShare;
        this.onDelete = onDelete;
        this.onReport = onReport;
        this.selected = selected;
        this.style = style;
        this.count = count;
        this.maxLines = maxLines;
        this.index = index;
        this.weight = weight;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets bit 0 set, e.g. 4 becomes 5; the second goes through
        // updateChangedFlags as is, and the third, changedFlags2, is passed raw.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // The Composer from invoke is inserted after modifier, ahead of the three flag words.
        RoleAboutFragmentKt.MomentItemContent_yHpWi9Y(this.modelItem, this.onPrimaryClick, this.onSecondaryClick, this.onTertiaryClick, this.onLongClick, this.onDoubleClick, this.onShare, this.onDelete, this.onReport, this.selected, this.style, this.count, this.maxLines, this.index, this.weight, this.enabled, this.modifier, composer, updateChangedFlags, updateChangedFlags1, this.changedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
