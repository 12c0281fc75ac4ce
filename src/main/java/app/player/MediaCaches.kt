/*
 * Holds the process's media caches and lazily creates the one database provider they share.
 */
package app.player

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.SimpleCache

/**
 * Process-wide media caches, one per AudioCachePolicy, and the database provider they share.
 * CachedMediaPlayer creates each cache on first use under this object's lock.
 */
object MediaCaches {
    @Volatile
    var roleVoicePreviewCache: SimpleCache? = null

    @Volatile
    var chatVoiceMessageCache: SimpleCache? = null

    @Volatile
    private var provider: StandaloneDatabaseProvider? = null

    /**
     * Double-checked creation: the volatile read skips the lock once the provider exists, and the
     * recheck inside the lock keeps two first callers from creating two providers. Using the
     * application context keeps the provider from holding an Activity.
     */
    fun databaseProvider(context: Context): StandaloneDatabaseProvider =
        provider ?: synchronized(this) {
            provider ?: StandaloneDatabaseProvider(context.applicationContext).also { provider = it }
        }
}
