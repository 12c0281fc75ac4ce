/*
 * Starts a role voice preview. It records the start time, resets the last logged state and writes
 * a trace line. It then gives the player an audio item whose cache key drops the query and
 * fragment. Both MutableStates are shared with logRoleVoicePreviewState, which reads them to time
 * later transitions.
 */
package com.calnonia.yuliyuli.ui.roledetail

import android.net.Uri
import android.os.SystemClock
import androidx.compose.runtime.MutableState
import com.calnonia.yuliyuli.core.util.log.AppLogs as Logger2
import com.calnonia.yuliyuli.utils.media.MediaType
import app.player.CachedMediaPlayer
import app.player.MediaItem

internal fun prepareRoleVoicePreview(
    url: String?,
    characterId: String,
    text: String,
    player: CachedMediaPlayer,
    prepareStartedAtMs: MutableState<Long>,
    lastLoggedState: MutableState<String?>
) {
    // A null url returns before any state changes.
    val previewUrl = url ?: return
    val nowMs = SystemClock.elapsedRealtime()
    prepareStartedAtMs.value = nowMs
    // With null stored, the logger's next state always differs from it, so that state is written.
    lastLoggedState.value = null
    Logger2.logger.error(
        "VoiceTrace role_player_prepare_start characterId=$characterId urlHash=${previewUrl.hashCode()} textHash=${text.hashCode()} t=${prepareStartedAtMs.value}",
        true
    )
    val parsed = runCatching { Uri.parse(previewUrl) }.getOrNull()
    // 缓存键去掉 query 与 fragment
    val key = if (parsed != null && !parsed.scheme.isNullOrBlank() && !parsed.authority.isNullOrBlank()) {
        parsed.buildUpon().clearQuery().fragment(null).build().toString()
    } else {
        // Fallback when the scheme or authority is missing: "a/b.mp3?t=1#x" becomes "a/b.mp3".
        previewUrl.substringBefore("?").substringBefore("#")
    }
    val cacheKey = "role_voice_preview:$key"

    player.setMediaItem(
        MediaItem(
            url = previewUrl,
            title = text,
            mediaType = MediaType.AUDIO,
            extras = mapOf("audio_cache_key" to cacheKey)
        ),
        true
    )
}
