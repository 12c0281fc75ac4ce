/*
 * Wraps a lazily built ExoPlayer and publishes its status as a PlaybackState StateFlow.
 * setMediaItem resolves the item's media type and calls initializePlayer. On first use that builds
 * the player through the subclass's configureBuilder and attaches a PlayerEventListener given this
 * instance. setMediaItem then turns the item into a one-entry Media3 playlist and marks the state
 * as preparing. release is one-way: it sets released, stops and frees the player, clears the
 * fields and state, then calls onPlayerReleased. After that, pause, play, setMediaItem, seekTo and
 * reset do nothing.
 */
package com.calnonia.yuliyuli.utils.media

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.media3.common.MediaItem as ExoMediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.ExoPlayer

import com.calnonia.yuliyuli.core.util.log.LogTagMedia3

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import mediatype.MediaTypeDetector

import app.player.MediaItem
import app.player.PlayerEventListener
import app.player.PlaybackState


abstract class MediaPlayerBase(protected val context: Context) {

    /**
     * Null until initializePlayer succeeds, and null again after release; each caller checks
     * released first and then uses a null-safe call.
     */
    internal var player: ExoPlayer? = null

    /**
     * Kept so release can detach the same listener instance that initializePlayer added.
     */
    private var playerListener: PlayerEventListener? = null

    /**
     * Every write replaces the whole PlaybackState through copy, so each update must carry forward
     * the fields it does not set.
     */
    internal val stateFlow = MutableStateFlow(PlaybackState())

    /** 公开的播放状态 StateFlow */
    val state: StateFlow<PlaybackState> = stateFlow.asStateFlow()

    /** 当前播放项（即将/正在播放） */
    internal var currentItem: MediaItem? = null
        /**
         * Subclasses can read the current item; this class and PlayerEventListener assign it.
         */
        internal set

    /** 当前播放列表 */
    internal var playlist: List<MediaItem> = emptyList()

    /** 当前列表索引 */
    internal var currentIndex: Int = 0

    /**
     * Once true, initializePlayer refuses to build a new player, so a released instance cannot be
     * revived by setMediaItem.
     */
    internal var released = false

    /**
     * Bound to the main looper; release removes every pending callback and message on it,
     * including a posted resetRunnable.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    protected var resumePosition: Long = -1

    /**
     * Called once per player build inside initializePlayer; an exception thrown here is caught
     * there and leaves player null.
     */
    protected abstract fun configureBuilder(builder: ExoPlayer.Builder): ExoPlayer.Builder

    /**
     * Runs last in release, after the player is freed and the state reset, so overrides see a null
     * player and a default state.
     */
    protected open fun onPlayerReleased() {}

    /** 暂停播放 */
    fun pause() {
        if (released) return
        // Before the first setMediaItem the player is null, so this is a no-op.
        player?.pause()
    }

    /** 开始/继续播放 */
    fun play() {
        if (released) return
        player?.play()
    }

    /**
     * 准备媒体（清空旧列表 → 设置新播放列表 → 准备播放）。
     *
     * @param item 统一的多媒体数据对象
     * @param playWhenReady 是否在加载完成后立即开始播放
     */
    fun setMediaItem(item: MediaItem, playWhenReady: Boolean = false) {
        // 自动识别媒体类型
        val effectiveMediaType = if (item.mediaType == MediaType.AUTO_DETECT) {
            // Only AUTO_DETECT asks the detector, which looks at the URL; any explicit type is
            // kept as given.
            detectMediaType(item.url)
        } else {
            item.mediaType
        }
        // A copy is made only when the type actually changed, so an explicit type keeps the
        // caller's instance.
        val resolvedItem = if (effectiveMediaType != item.mediaType) {
            item.copy(mediaType = effectiveMediaType)
        } else {
            item
        }
        val playList = listOf(resolvedItem)
        if (playList.isEmpty() || released) return

        // 准备播放器
        initializePlayer()

        // If building failed, the method returns before touching playlist, index or state, so they
        // keep their previous values.
        val exoPlayer = player ?: run {
            Log.e("MediaPlayerBase", "Failed to prepare media: player initialization failed")
            return
        }

        playlist = playList
        currentIndex = 0
        currentItem = playList.getOrNull(0)

        // 转换为 Media3 MediaItem
        val exoList = playList.map { mediaItem ->
            val cacheKey = (mediaItem.extras["audio_cache_key"] as String?)?.takeIf { !it.isBlank() }
            // A missing or blank audio_cache_key becomes null, so no custom cache key is set; a
            // non-String value under that key would make the cast throw.
            val builder = ExoMediaItem.Builder()
                .setUri(mediaItem.url)
                .setCustomCacheKey(cacheKey)
            // Metadata is attached only for a non-empty title, so an item with an artist but an
            // empty title gets none; an empty artworkUrl gives a null artwork URI.
            if (mediaItem.title.isNotEmpty()) {
                builder.setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle(mediaItem.title)
                        .setArtist(mediaItem.artist)
                        .setAlbumTitle(mediaItem.album)
                        .setArtworkUri(
                            if (mediaItem.artworkUrl.isNotEmpty()) Uri.parse(mediaItem.artworkUrl) else null
                        )
                        .build()
                )
            }
            builder.build()
        }

        // Order matters: clear the old items, add the new one, seek to the default position of
        // index 0, then prepare so loading starts from the new item.
        exoPlayer.clearMediaItems()
        exoPlayer.addMediaItems(exoList)
        exoPlayer.seekToDefaultPosition(0)
        exoPlayer.prepare()

        // False does not clear playWhenReady, so a player that was already set to play keeps
        // playing the new item.
        if (playWhenReady) {
            exoPlayer.playWhenReady = true
        }

        val currentUrl = currentItem?.url ?: ""
        // Error fields from the previous item are cleared for the new one.
        stateFlow.value = stateFlow.value.copy(
            isPreparing = true,
            errorMessage = "",
            isError = false,
            mediaItem = currentItem,
            currentIndex = currentIndex,
            playlistSize = playlist.size,
            url = currentUrl
        )
    }

    /**
     * 初始化 ExoPlayer 实例（幂等操作）。
     */
    internal fun initializePlayer() {
        // Logs and stops without building anything, so a player is never created after release.
        if (released) {
            LogTagMedia3.warn("MediaPlayerBase: Cannot initialize player after release", false)
            return
        }

        // An existing player is reused together with its listener, which makes repeated calls
        // harmless.
        if (player != null) return

        try {
            // 创建播放器实例
            val builder = ExoPlayer.Builder(context)
            val configured = configureBuilder(builder)
            player = configured.build()

            // 注册播放器事件监听器
            playerListener = PlayerEventListener(this)
            player?.addListener(playerListener!!)

        } catch (e: Throwable) {
            // Throwable is caught, including errors; both references are nulled so the next
            // setMediaItem retries the build.
            LogTagMedia3.error("MediaPlayerBase: Failed to initialize player\n${Log.getStackTraceString(e)}")
            player = null
            playerListener = null
        }
    }

    /**
     * 自动识别媒体类型，传递 URL/路径
     */
    private fun detectMediaType(url: String?): MediaType = MediaTypeDetector.detect(url)

    /**
     * 释放播放器资源。调用后此实例不可再用。
     */
    fun release() {
        if (released) {
            LogTagMedia3.warn("MediaPlayerBase: Player already released, ignoring duplicate release call", false)
            return
        }

        // Set before teardown so any method reached during it, including from onPlayerReleased,
        // returns early.
        released = true

        // 清理所有Handler回调
        mainHandler.removeCallbacksAndMessages(null)

        // 释放播放器和监听器
        player?.let { exoPlayer ->
            exoPlayer.stop()
            // The listener is detached after stop and before the items are cleared and the player
            // released.
            playerListener?.let { exoPlayer.removeListener(it) }
            exoPlayer.clearMediaItems()
            exoPlayer.release()
        }

        // 清理引用
        player = null
        playerListener = null
        currentItem = null
        playlist = emptyList()
        currentIndex = 0
        // Back to -1, its starting value.
        resumePosition = -1

        // 重置状态
        stateFlow.value = PlaybackState()

        // 调用子类特定实现的清理逻辑
        onPlayerReleased()
    }

    /**
     * 跳转到指定位置（毫秒），负值按 0 处理
     */
    fun seekTo(timeMs: Long) {
        if (released) return
        player?.let {
            // Example: seekTo(-500) seeks to 0; values beyond the duration pass through unchanged.
            val safeTime = if (timeMs < 0) 0L else timeMs
            it.seekTo(safeTime)
        }
    }

    /**
     * 重置播放器状态：停止播放，并将状态恢复为初始值（保留当前列表信息）。
     */
    fun reset() {
        // Unlike release, the instance stays usable: the player is only stopped and the position
        // loop cancelled. Item, index and playlist size are copied into an otherwise default
        // state.
        if (released) return

        // 清理当前播放器状态
        player?.stop()

        // 取消可能存在的重置回调
        mainHandler.removeCallbacks(resetRunnable)

        // 更新状态为idle
        stateFlow.value = PlaybackState().copy(
            mediaItem = currentItem,
            currentIndex = currentIndex,
            playlistSize = playlist.size
        )
    }

    /**
     * This class never posts it; once posted it keeps running until reset or release removes it.
     */
    internal val resetRunnable: Runnable = object : Runnable {
        // While playing: copies the player's position into the state every 200 ms (the voice progress reads it).
        override fun run() {
            player?.let { stateFlow.value = stateFlow.value.copy(currentPosition = it.currentPosition, bufferedPosition = it.bufferedPosition) }
            // Reposts unconditionally, so the loop continues even while player is null.
            mainHandler.postDelayed(this, 200L)
        }
    }
}
