/*
 * Click handler for a role entry: when enabled is false it pauses the player if the observed
 * PlaybackState is playing, and otherwise writes a trace line and runs the current callback read
 * from onClickCallback. When enabled is true it does nothing.
 */
package com.calnonia.yuliyuli.ui.roledetail;

import android.os.SystemClock;

import androidx.compose.runtime.State;

import app.player.CachedMediaPlayer;
import app.player.PlaybackState;

import kotlin.jvm.functions.Function0;

import com.calnonia.yuliyuli.core.util.log.Logger2;

public final /* synthetic */ class RoleClickAction implements Function0 {
    public final boolean enabled;
    public final CachedMediaPlayer actionHandler;
    public final String characterId;
    public final String text;
    public final State stateValue;
    public final State onClickCallback;

    public RoleClickAction(boolean enabled, CachedMediaPlayer actionHandler, String characterId, String text, State stateValue, State onClickCallback) {
        this.enabled = enabled;
        this.actionHandler = actionHandler;
        this.characterId = characterId;
        this.text = text;
        this.stateValue = stateValue;
        this.onClickCallback = onClickCallback;
    }

    @Override
    public final Object invoke() {
        if (!this.enabled) {
            if (((PlaybackState) this.stateValue.getValue()).isPlaying) {
                this.actionHandler.pausePlayback();
            } else {
                // Only the text's hash goes into the message; String.hashCode of "ab" is 97*31+98
                // = 3105, so equal texts trace to equal values.
                final int hash = this.text.hashCode();
                // elapsedRealtime counts milliseconds since boot, so the t values of two clicks
                // can be subtracted.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                String logMessage = "VoiceTrace role_click characterId=" + this.characterId + " textHash=" + hash + " t=" + elapsedRealtime;
                Logger2.INSTANCE.e(logMessage , true);
                ((Function0) this.onClickCallback.getValue()).invoke();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
