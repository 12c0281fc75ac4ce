/*
 * Function2 that reruns VideoPlayerKt.VideoPlayer_jQVUvHA: the constructor stores all eighteen
 * arguments and three flag words, and invoke passes them back with the composer it receives. Bit 0
 * is added to the first changed word to force the rerun, both changed words go through
 * updateChangedFlags, and the default word is passed as stored so defaulted arguments are resolved
 * again.
 */
package com.calnonia.yuliyuli.ui.widgets.media;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class VideoPlayerUpdateScope implements Function2 {
    /**
     * Change slots for the first ten arguments, url through showFullscreenButton, three bits each
     * above bit 0.
     */
    public final int changedFlags;
    /**
     * Change slots for the remaining eight arguments, counted again from the first slot; the
     * VideoBackgroundPlayer call puts backgroundColor, the fifteenth argument, at bits 13 to 15
     * here.
     */
    public final int changedFlags2;
    /**
     * One bit per argument that should take its default.
     */
    public final int defaultFlags;
    public final boolean keepPlayerAlive;
    public final boolean useController;
    public final Function0 onPlayerClick;

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // The composer is the only value not captured; only the first changed word gets bit 0,
        // while both pass through updateChangedFlags.
        VideoPlayerKt.VideoPlayer_jQVUvHA(this.url, this.modifier, this.useController, this.controlsVisible, this.looping, this.onError, this.autoPlay, this.aspectRatio, this.resizeMode, this.keepScreenOn, this.showFullscreenButton, this.onFullscreenChange, this.onPlayerClick, this.onProgress, this.backgroundColor, this.showLoading, this.keepPlayerAlive, this.enableGestures, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.defaultFlags);
        return Unit.INSTANCE;
    }
    public final boolean autoPlay;
    public final long backgroundColor;
    public final boolean controlsVisible;
    public final boolean enableGestures;
    /**
     * A boxed Float so the argument can be null, which is what VideoBackgroundPlayer passes.
     */
    public final Float aspectRatio;
    public final boolean looping;
    public final Modifier modifier;
    public final Function1 onError;
    public final Function1 onFullscreenChange;
    public final Function1 onProgress;
    public final int resizeMode;
    public final boolean keepScreenOn;
    public final boolean showFullscreenButton;
    public final String url;
    public final boolean showLoading;

    /**
     * The arguments arrive in the order VideoPlayer_jQVUvHA takes them, followed by the two
     * changed words and the default word.
     */
    public VideoPlayerUpdateScope(String url, Modifier modifier, boolean useController, boolean controlsVisible, boolean looping, Function1 onError, boolean autoPlay, Float aspectRatio, int resizeMode, boolean keepScreenOn, boolean showFullscreenButton, Function1 onFullscreenChange, Function0 onPlayerClick, Function1 onProgress, long backgroundColor, boolean showLoading, boolean keepPlayerAlive, boolean enableGestures, int changedFlags, int changedFlags2, int defaultFlags) {
        this.url = url;
        this.modifier = modifier;
        this.useController = useController;
        this.controlsVisible = controlsVisible;
        this.looping = looping;
        this.onError = onError;
        this.autoPlay = autoPlay;
        this.aspectRatio = aspectRatio;
        this.resizeMode = resizeMode;
        this.keepScreenOn = keepScreenOn;
        this.showFullscreenButton = showFullscreenButton;
        this.onFullscreenChange = onFullscreenChange;
        this.onPlayerClick = onPlayerClick;
        this.onProgress = onProgress;
        this.backgroundColor = backgroundColor;
        this.showLoading = showLoading;
        this.keepPlayerAlive = keepPlayerAlive;
        this.enableGestures = enableGestures;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }
}
