/*
 * Holds the arguments of one MomentImageGrid_6a0pyJM call so Compose can rerun it: invoke takes
 * the Composer and an unused Integer, then repeats the call with the captured images, modifier,
 * spacing and flags.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import java.util.List;

public final /* synthetic */ class MomentImageGridLambda implements Function2 {
    /**
     * Selects the switch branch in invoke; 0 and any other value both make the same
     * MomentImageGrid_6a0pyJM call.
     */
    public final int kind;
    public final List images;
    public final Modifier modifier;
    public final float spacing;
    public final int changedFlags;
    public final int changedFlags1;

    public MomentImageGridLambda(List images, Modifier modifier, float spacing, int changedFlags, int changedFlags1, int kind) {
        this.kind = kind;
        this.images = images;
        this.modifier = modifier;
        this.spacing = spacing;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        int i = this.changedFlags1;
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets bit 0 of the captured flags before updateChangedFlags, so 6 becomes 7; the
                // second flag word i is passed through unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MomentImageGridKt.MomentImageGrid_6a0pyJM(this.images, this.modifier, this.spacing, composer, updateChangedFlags, i);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MomentImageGridKt.MomentImageGrid_6a0pyJM(this.images, this.modifier, this.spacing, composer2, updateChangedFlags2, i);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
