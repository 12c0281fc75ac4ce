/*
 * Logs voice preview playback transitions once per distinct state. Each line includes the time
 * elapsed since prepareRoleVoicePreview stamped prepareStartedAtMs.
 */
package com.calnonia.yuliyuli.ui.roledetail

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.calnonia.yuliyuli.core.util.log.AppLogs as Logger2
import app.player.PlaybackState

internal fun logRoleVoicePreviewState(
    url: String?,
    characterId: String,
    text: String,
    playerState: State<PlaybackState>,
    lastLoggedState: MutableState<String?>,
    prepareStartedAtMs: State<Long>
) {
    val previewUrl = url ?: return
    val state = playerState.value
    // The first matching flag wins, so error outranks completed, playing and so on. A flag-free
    // state whose url differs from the preview url is not logged.
    val next = when {
        state.isError -> "error"
        state.isCompleted -> "completed"
        state.isPlaying -> "playing"
        state.isBuffering -> "buffering"
        state.isPreparing -> "preparing"
        state.url == previewUrl -> "ready_wait_play"
        else -> return
    }
    // Repeats are skipped, and prepare resets this to null so its first state gets logged.
    if (next == lastLoggedState.value) return
    lastLoggedState.value = next
    val t = SystemClock.elapsedRealtime()
    val prepareStart = prepareStartedAtMs.value
    // -1 marks no recorded start; for example, a start of 1000 and a current time of 1450 give
    // 450ms.
    val tSincePrepare = if (prepareStart > 0) t - prepareStart else -1L
    Logger2.logger.error(
        "VoiceTrace role_player_$next characterId=$characterId fromPrepare=${tSincePrepare}ms urlHash=${previewUrl.hashCode()} textHash=${text.hashCode()}",
        true
    )
}
