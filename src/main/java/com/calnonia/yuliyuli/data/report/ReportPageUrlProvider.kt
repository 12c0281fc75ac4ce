/*
 * Supplies report page URLs only to users with a token. A general URL is fetched once and cached
 * under a mutex. Per-target URLs for a character, a message or a star dream are fetched fresh on
 * each call and never cached. When the user is not authenticated, a response fails or a call
 * throws, each path returns null or does nothing. prefetchIfCacheEmpty fills the same cache that
 * getReportPageUrl reads.
 */
package com.calnonia.yuliyuli.data.report

import com.calnonia.yuliyuli.core.util.log.Log
import com.calnonia.yuliyuli.core.util.log.LogTagRepository
import com.calnonia.yuliyuli.data.home.source.HomeRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 举报链接提供器
 */
class ReportPageUrlProvider(
    private val remote: dagger.Lazy<HomeRemoteDataSourceImpl>,
    private val userLocalDataSource: dagger.Lazy<UserLocalDataSourceImpl>
) {
    // 所有缓存修改都在 mutex 内完成，避免不同协程同时写 cachedPageUrl。
    private val mutex = Mutex()
    /**
     * Null means not fetched yet, or every fetch so far failed. Once set, this class never clears
     * it.
     */
    private var cachedPageUrl: String? = null

    /**
     * Any exception from the local source counts as logged out, so callers see null instead of an
     * error.
     */
    private fun isUserAuthenticated(): Boolean {
        return try {
            userLocalDataSource.get().hasToken()
        } catch (_: Exception) {
            false
        }
    }

    suspend fun getReportPageUrl(): String? {
        if (!isUserAuthenticated()) return null
        return mutex.withLock {
            // Because withLock is inline, this return leaves getReportPageUrl itself and still
            // releases the lock. A caller that was waiting on the mutex finds the stored value and
            // skips the network.
            if (cachedPageUrl != null) return cachedPageUrl
            try {
                val response = withContext(Dispatchers.IO) { remote.get().getReportPageUrl() }
                val url = if (response.isSuccess) response.data?.url?.toString() else null
                // A failed response or a missing url leaves the cache null, so the next call tries
                // again.
                if (url != null) cachedPageUrl = url
                cachedPageUrl
            } catch (e: Exception) {
                Log.d(tag = LogTagRepository, msg = e.toString())
                null
            }
        }
    }

    /**
     * A null characterId is passed to the remote call as is. These per-target builders take no
     * lock and never touch the cache.
     */
    suspend fun buildReportPageUrlForCharacter(characterId: Long?): String? {
        if (!isUserAuthenticated()) return null
        return try {
            val response = withContext(Dispatchers.IO) {
                remote.get().getReportPageUrl(
                    reportedCharacterId = characterId,
                    reason = ReportReasonUiMapper.DEFAULT_REASON_FOR_CHARACTER
                )
            }
            if (response.isSuccess) response.data?.url?.toString() else null
        } catch (e: Exception) {
            Log.d(tag = LogTagRepository, msg = e.toString())
            null
        }
    }

    suspend fun buildReportPageUrlForMessage(
        characterId: Long?,
        messageContent: String,
        messageId: Long?
    ): String? {
        if (!isUserAuthenticated()) return null
        return try {
            val response = withContext(Dispatchers.IO) {
                remote.get().getReportPageUrl(
                    reportedCharacterId = characterId,
                    reportedMessageId = messageId,
                    reason = ReportReasonUiMapper.DEFAULT_REASON_FOR_MESSAGE,
                    reportedContent = messageContent
                )
            }
            if (response.isSuccess) response.data?.url?.toString() else null
        } catch (e: Exception) {
            Log.d(tag = LogTagRepository, msg = e.toString())
            null
        }
    }

    suspend fun buildReportPageUrlForStarDream(
        dreamId: String
    ): String? {
        if (!isUserAuthenticated()) return null
        return try {
            val response = withContext(Dispatchers.IO) {
                remote.get().getReportPageUrl(
                    reportedStarDreamId = dreamId,
                    reason = ReportReasonUiMapper.DEFAULT_REASON_FOR_STAR_DREAM
                )
            }
            if (response.isSuccess) response.data?.url?.toString() else null
        } catch (e: Exception) {
            Log.d(tag = LogTagRepository, msg = e.toString())
            null
        }
    }

    suspend fun prefetchIfCacheEmpty() {
        if (!isUserAuthenticated()) return
        mutex.withLock {
            // Exits prefetchIfCacheEmpty when a URL is already cached, so a successful request is
            // never repeated.
            if (cachedPageUrl != null) return
            fetchAndSetCacheLocked()
        }
    }

    // 调用方必须已持有 Mutex，确保缓存写入保持线性。
    private suspend fun fetchAndSetCacheLocked() {
        // Exceptions are only logged, which leaves the cache null for a later retry.
        try {
            val response = withContext(Dispatchers.IO) { remote.get().getReportPageUrl() }
            val url = if (response.isSuccess) response.data?.url?.toString() else null
            if (url != null) cachedPageUrl = url
        } catch (e: Exception) {
            Log.d(tag = LogTagRepository, msg = e.toString())
        }
    }
}
