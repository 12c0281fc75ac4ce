/*
 * Function2 that holds the arguments and flag words of a call to
 * VideoPlayerMinimalOverlayKt.updateMinimalVideoSeekTrack and replays that call with whatever
 * composer it receives; the second argument is only cast.
 */
package com.calnonia.yuliyuli.ui.widgets.media;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

// 以保存的参数重新调用 VideoPlayerMinimalOverlayKt 中的组合函数
public final class VideoPlayerMinimalOverlayUpdateScope implements Function2 {
    public final Function0 onPrimaryClick;
    public final Function1 onValueChange;
    public final Function0 onSecondaryClick;
    public final float iconSize;
    public final float iconSpacing;
    public final Modifier modifier;
    public final long tintColor;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The constructor takes the values in the target's parameter order, with the two flag words
     * last; invoke passes those words after the composer.
     */
    public VideoPlayerMinimalOverlayUpdateScope(float iconSize, float iconSpacing, long tintColor, Function1 onValueChange, Function0 onPrimaryClick, Function0 onSecondaryClick, Modifier modifier, int changedFlags, int defaultFlags) {
        this.iconSize = iconSize;
        this.iconSpacing = iconSpacing;
        this.tintColor = tintColor;
        this.onValueChange = onValueChange;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The stored changedFlags and defaultFlags reach the target exactly as captured, with no bit
     * added and no updateChangedFlags step, so whether the target runs or skips rests only on
     * those words.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        VideoPlayerMinimalOverlayKt.updateMinimalVideoSeekTrack(this.iconSize, this.iconSpacing, this.tintColor, this.onValueChange, this.onPrimaryClick, this.onSecondaryClick, this.modifier, composer, this.changedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
