/*
 * Repeats one of two star dream list composables with the captured arguments: kind 0 calls
 * StarDreamItemList and any other kind calls StarDreamItemGrid. Both branches cast the first
 * argument to Composer, ignore the Integer, and pass identical items, modifier, paddings, selected
 * flag and flag words.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import java.util.List;

public final /* synthetic */ class RoleFriendsSectionLambda2 implements Function2 {
    public final int kind;
    public final List items;
    public final Modifier modifier;
    /**
     * The two float paddings are passed in this order, horizontal then vertical; as both are
     * float, swapping them compiles but changes the layout.
     */
    public final float horizontalPadding;
    public final float verticalPadding;
    public final boolean selected;
    public final int changedFlags;
    public final int changedFlags1;

    public RoleFriendsSectionLambda2(List items, Modifier modifier, float horizontalPadding, float verticalPadding, boolean selected, int changedFlags, int changedFlags1, int kind) {
        this.kind = kind;
        this.items = items;
        this.modifier = modifier;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.selected = selected;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The second flag word is read once before the switch and shared by both branches.
        int i = this.changedFlags1;
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The changed flags carry the force bit; the second flag word is passed as captured.
                RoleStarDreamComposables.StarDreamItemList(this.items, this.modifier, this.horizontalPadding, this.verticalPadding, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), i);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                RoleStarDreamComposables.StarDreamItemGrid(this.items, this.modifier, this.horizontalPadding, this.verticalPadding, this.selected, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), i);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
