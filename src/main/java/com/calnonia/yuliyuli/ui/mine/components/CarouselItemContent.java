/*
 * Deferred call that renders a discover carousel item. It captures the item, modifier, callback,
 * duration, animation and Compose flags, and when invoked with a Composer it calls
 * DiscoverListItemsKt.CarouselItem with them. The captured values never change, so each invocation
 * repeats the same call.
 */
package com.calnonia.yuliyuli.ui.mine.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import com.calnonia.yuliyuli.data.bean.DiscoverItem;

import kotlin.Unit;

public final class CarouselItemContent implements Function2 {
    /**
     * Chooses a switch branch in invoke, but both branches make the identical call, so any value
     * renders the same.
     */
    public final int variant;
    public final DiscoverItem.Carousel carousel;
    public final int changedFlags;
    public final int defaultFlags;
    public final androidx.compose.animation.core.h animation;
    public final long duration;
    public final Modifier modifier;
    public final Function1 callback;

    public CarouselItemContent(DiscoverItem.Carousel carousel, Modifier modifier, Function1 callback, long duration, androidx.compose.animation.core.h animation, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.carousel = carousel;
        this.modifier = modifier;
        this.callback = callback;
        this.duration = duration;
        this.animation = animation;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set on the captured flags before updateChangedFlags, so the item is
                // told to recompose even if its inputs look unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DiscoverListItemsKt.CarouselItem(this.carousel, this.modifier, this.callback, this.duration, this.animation, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DiscoverListItemsKt.CarouselItem(this.carousel, this.modifier, this.callback, this.duration, this.animation, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
