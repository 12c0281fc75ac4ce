/*
 * Cleanup run when the hosting composable leaves: it detaches the lifecycle observer from the
 * owner, clears the shared player-view state and releases the player helper unless the lifecycle
 * compares equal to DESTROYED. PlayerLifecycleObserver's ON_DESTROY branch also calls release.
 */
package com.calnonia.yuliyuli.ui.widgets.media;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.calnonia.yuliyuli.utils.media.VideoPlayerHelper;

// DisposableEffectResult 接口实现
public final class PlayerDisposableEffect implements DisposableEffectResult {
    public final LifecycleOwner owner;
    public final PlayerLifecycleObserver observer;
    public final MutableState playerViewState;
    public final VideoPlayerHelper playerHelper;

    public PlayerDisposableEffect(LifecycleOwner owner, PlayerLifecycleObserver playerLifecycleObserver, MutableState mutableState, VideoPlayerHelper videoPlayerHelper) {
        this.owner = owner;
        this.observer = playerLifecycleObserver;
        this.playerViewState = mutableState;
        this.playerHelper = videoPlayerHelper;
    }

    @Override
    public final void dispose() {
        LifecycleOwner lifecycleOwner = this.owner;
        // The observer is detached before the view state is cleared, so a later event cannot reach
        // it with an empty view state.
        lifecycleOwner.getLifecycle().b(this.observer);
        this.playerViewState.setValue(null);
        // The cast to LifecycleRegistry is needed to read this field; a different Lifecycle
        // implementation would throw ClassCastException here.
        if (((LifecycleRegistry) lifecycleOwner.getLifecycle()).d != Lifecycle.State.DESTROYED) {
            this.playerHelper.release();
        }
    }
}
