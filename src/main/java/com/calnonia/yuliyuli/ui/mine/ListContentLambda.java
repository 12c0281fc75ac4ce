/*
 * Composable function that renders a list with a selection callback. The mode picks one of two
 * screens' renderers.
 */
package com.calnonia.yuliyuli.ui.mine;

import androidx.compose.runtime.Composer;

import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailScreenKt;

import java.util.List;

import kotlin.Unit;

public final class ListContentLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final List items;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int changedBits;

    /**
     * Arguments arrive as list, changed bits, mode, callback, which differs from the field order.
     */
    public ListContentLambda(List list, int i, int mode, kotlin.jvm.functions.Function1 valueCallback2) {
        this.mode = mode;
        this.items = list;
        this.onSelect = valueCallback2;
        this.changedBits = i;
    }

    /**
     * The int passed by the composer is only cast-checked and then ignored; the changedBits
     * captured at construction are forwarded instead. Mode 0 is the only value that selects the
     * mine banner.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        List list = this.items;
        // mode 0 renders the mine banner, any other mode the star dream character card
        switch (mode) {
            case 0:
                MineScreenKt.renderMineBannerCarousel(list, this.onSelect, composer, this.changedBits);
                return Unit.INSTANCE;
            default:
                StarDreamDetailScreenKt.renderCharacterInfoCard(list, this.onSelect, composer, this.changedBits);
                return Unit.INSTANCE;
        }
    }
}
