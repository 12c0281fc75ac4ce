/*
 * Builds an ExoPlayer that can read audio through an on-disk cache picked by cachePolicy.
 * configureBuilder asks createDataSourceFactory for a cache-backed factory, installs it when there
 * is one, and sets music audio attributes. Each cache policy has one SimpleCache kept in
 * MediaCaches and created on first use, so every player with that policy shares it. NONE skips
 * caching and leaves the builder's default media source.
 */
package app.player

import android.content.Context
import android.media.AudioManager
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.calnonia.yuliyuli.utils.media.AudioCachePolicy
import com.calnonia.yuliyuli.utils.media.MediaPlayerBase
import java.io.File

class CachedMediaPlayer(context: Context, val cachePolicy: AudioCachePolicy) : MediaPlayerBase(context) {

    init {
        // Fails when the audio service is not an AudioManager
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    override fun configureBuilder(builder: ExoPlayer.Builder): ExoPlayer.Builder {
        val dataSourceFactory = createDataSourceFactory()
        if (dataSourceFactory != null) {
            // Wrapping the factory in DefaultMediaSourceFactory sends every media item this player
            // loads through the cache instead of the default network source.
            builder.setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
        }
        // Passing true lets the player request and give up audio focus itself. Noisy handling
        // pauses playback when output becomes noisy, such as when headphones are unplugged.
        builder.setAudioAttributes(AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).build(), true)
            .setHandleAudioBecomingNoisy(true)
        return builder
    }

    override fun onPlayerReleased() {
    }

    private fun createDataSourceFactory(): CacheDataSource.Factory? {
        if (cachePolicy == AudioCachePolicy.NONE) return null
        // The application context is used because the cache outlives this player in the shared
        // MediaCaches holder.
        val appContext = context.applicationContext
        val upstreamFactory = DefaultDataSource.Factory(appContext)
        // Each policy shares one lazily created cache instance
        val cache: SimpleCache = when (cachePolicy) {
            AudioCachePolicy.NONE -> return null
            // Double-checked creation: the unlocked read is the fast path, and the second read
            // inside the lock stops two threads from each building a SimpleCache on the same
            // folder, which SimpleCache rejects. The evictor cap is 31457280 bytes, or 30 MiB,
            // versus 209715200, or 200 MiB, for chat messages.
            AudioCachePolicy.ROLE_VOICE_PREVIEW -> MediaCaches.roleVoicePreviewCache ?: synchronized(MediaCaches) {
                MediaCaches.roleVoicePreviewCache ?: SimpleCache(
                    File(appContext.cacheDir, "role_voice_preview_cache"),
                    LeastRecentlyUsedCacheEvictor(31457280L),
                    MediaCaches.databaseProvider(appContext)
                ).also { MediaCaches.roleVoicePreviewCache = it }
            }
            AudioCachePolicy.CHAT_VOICE_MESSAGE -> MediaCaches.chatVoiceMessageCache ?: synchronized(MediaCaches) {
                MediaCaches.chatVoiceMessageCache ?: SimpleCache(
                    File(appContext.cacheDir, "chat_voice_message_cache"),
                    LeastRecentlyUsedCacheEvictor(209715200L),
                    MediaCaches.databaseProvider(appContext)
                ).also { MediaCaches.chatVoiceMessageCache = it }
            }
        }
        // Cached spans are read with FileDataSource, and misses go to the upstream default source
        // while being written into the cache. FLAG_IGNORE_CACHE_ON_ERROR falls back to upstream if
        // reading the cache fails, and the default key factory keys entries by URI unless the item
        // sets a custom cache key.
        return CacheDataSource.Factory()
            .setCacheReadDataSourceFactory(FileDataSource.Factory())
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            .setCacheKeyFactory(CacheKeyFactory.DEFAULT)
    }
}
