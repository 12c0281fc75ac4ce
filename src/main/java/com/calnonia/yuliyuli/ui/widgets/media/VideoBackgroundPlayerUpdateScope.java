/*
 * Function2 that Compose calls to rerun VideoBackgroundPlayer: it holds the argument values and
 * flag words from the previous run and passes them back with the composer it is given.
 */
package com.calnonia.yuliyuli.ui.widgets.media;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

// 重组时以保存的参数重新调用 VideoBackgroundPlayer
public final class VideoBackgroundPlayerUpdateScope implements Function2 {
    public final boolean hideControls;
    public final long backgroundColor;
    public final int changedFlags;
    public final int defaultFlags;
    public final Modifier modifier;
    public final int resId;
    public final int resizeMode;

    public VideoBackgroundPlayerUpdateScope(int resId, Modifier modifier, boolean hideControls, int resizeMode, long backgroundColor, int changedFlags, int defaultFlags) {
        this.resId = resId;
        this.modifier = modifier;
        this.hideControls = hideControls;
        this.resizeMode = resizeMode;
        this.backgroundColor = backgroundColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The incoming int is cast but not used; bit 0 is added to the stored changed flags so the
     * callee's skip check fails and the body runs, and updateChangedFlags adjusts that word before
     * the call. defaultFlags goes through unchanged, so defaulted arguments are substituted again.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        VideoBackgroundPlayerKt.VideoBackgroundPlayer_yrwZFoE(this.resId, this.modifier, this.hideControls, this.resizeMode, this.backgroundColor, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
