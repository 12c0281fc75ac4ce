/*
 * Holds an immutable snapshot of playback that PlayerEventListener publishes through the player's
 * stateFlow. Each change replaces the whole object via copy, so observers always see consistent
 * fields. Duration is in milliseconds and is -1 once ready with unknown length.
 */
package app.player

import androidx.media3.common.Player

data class PlaybackState(
    val isPlaying: Boolean = false,
    val isPreparing: Boolean = false,
    val isBuffering: Boolean = false,
    val isCompleted: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String = "",
    val currentPosition: Long = 0L,
    val duration: Long = 0L,
    val bufferedPosition: Long = 0L,
    val playbackSpeed: Float = 1f,
    val volume: Float = 1f,
    val repeatMode: Int = Player.REPEAT_MODE_OFF,
    val shuffleModeEnabled: Boolean = false,
    val videoDisplayWidth: Int = 0,
    val videoDisplayHeight: Int = 0,
    val mediaItem: MediaItem? = null,
    val currentIndex: Int = 0,
    val playlistSize: Int = 0,
    val url: String = ""
)
