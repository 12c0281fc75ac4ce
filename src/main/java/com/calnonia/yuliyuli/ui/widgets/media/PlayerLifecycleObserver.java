/*
 * Lifecycle observer that keeps a media player and its PlayerView in step with the host. On resume
 * it resumes a GLSurfaceView surface and, when enabled, restarts the player; on pause it pauses
 * that surface and playback; on destroy it releases the helper. It shares the player-view state
 * and helper with PlayerDisposableEffect, which detaches it and clears the view.
 */
package com.calnonia.yuliyuli.ui.widgets.media;

import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.d0_2;
import androidx.media3.ui.PlayerView;

import com.calnonia.yuliyuli.utils.media.MediaPlayerBase;
import com.calnonia.yuliyuli.utils.media.VideoPlayerHelper;

// LifecycleObserver 接口实现
public final class PlayerLifecycleObserver implements LifecycleEventObserver {
    public final MutableState playerViewState;
    public final VideoPlayerHelper playerHelper;
    /**
     * When false, ON_RESUME only resumes the surface and leaves the player as it was.
     */
    public final boolean resumePlayback;

    public PlayerLifecycleObserver(MutableState mutableState, VideoPlayerHelper videoPlayerHelper, boolean resumePlayback) {
        this.playerViewState = mutableState;
        this.playerHelper = videoPlayerHelper;
        this.resumePlayback = resumePlayback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        int iOrdinal = event.ordinal();
        MutableState player = this.playerViewState;
        MediaPlayerBase mediaPlayerBase = this.playerHelper;
        // Switches on the raw enum ordinal, which in Lifecycle.Event order makes 2 ON_RESUME, 3
        // ON_PAUSE and 5 ON_DESTROY; every other event does nothing.
        switch (iOrdinal) {
            case 2:
                // The view state can be null before the PlayerView exists or after dispose clears
                // it, so each branch checks before touching the surface.
                PlayerView playerView = (PlayerView) player.getValue();
                if (playerView != null) {
                    View view = playerView.d;
                    // Only when the held view is a GLSurfaceView is the onResume call forwarded;
                    // other view types are left alone, and the pause branch follows the same rule.
                    if (view instanceof GLSurfaceView) {
                        ((GLSurfaceView) view).onResume();
                    }
                }
                // A released helper is skipped so a finished player is never restarted, and a null
                // player field skips the calls as well.
                if (this.resumePlayback && !mediaPlayerBase.released) {
                    d0_2 exoPlayer = mediaPlayerBase.player;
                    if (exoPlayer != null) {
                        exoPlayer.i0();
                        exoPlayer.f0(1, true);
                        break;
                    }
                }
                break;
            case 3:
                PlayerView playerView2 = (PlayerView) player.getValue();
                if (playerView2 != null) {
                    View view2 = playerView2.d;
                    if (view2 instanceof GLSurfaceView) {
                        ((GLSurfaceView) view2).onPause();
                    }
                }
                mediaPlayerBase.pausePlayback();
                break;
            case 5:
                mediaPlayerBase.release();
                break;
        }
    }
}
