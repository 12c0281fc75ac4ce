/*
 * Builds report-page URLs by fetching a base URL from the remote source, caching it, and appending
 * a source tag plus any non-null identifiers as query parameters. All cache reads and fetches run
 * under one mutex, so concurrent callers never fetch in parallel. No fetch happens until data
 * consent is done and an auth token is present. A failed or blank fetch leaves the cache null, so
 * the next call tries again.
 */
package com.calnonia.yuliyuli.data.report

import android.net.Uri
import com.calnonia.yuliyuli.data.report.source.ReportRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ReportPageUrlProvider(
    private val remote: ReportRemoteDataSourceImpl,
    private val userLocalDataSource: UserLocalDataSourceImpl
) {

    private val mutex = Mutex()
    /**
     * Null or blank means not loaded yet; it is only read or written while the mutex is held.
     */
    private var cachedPageUrl: String? = null

    suspend fun prefetchIfCacheEmpty() {
        mutex.withLock {
            if (!cachedPageUrl.isNullOrBlank()) return
            if (!isUserAuthenticated()) return
            // Called directly rather than through getReportPageUrl because the coroutine Mutex is
            // not reentrant, and locking it again here would deadlock.
            fetchAndSetCacheLocked()
        }
    }

    suspend fun buildReportPageUrlForCharacter(characterId: Long?): String? {
        // Callers get null instead of a URL with no base when the user is not authenticated or the
        // fetch fails.
        val baseUrl = getReportPageUrl()?.takeIf { it.isNotBlank() } ?: return null
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("source", "CHARACTER")
        // Null IDs are left out rather than sent empty; for example, characterId 42 adds
        // source=CHARACTER&characterId=42 to the base URL's query.
        characterId?.let { uriBuilder.appendQueryParameter("characterId", it.toString()) }
        return uriBuilder.build().toString()
    }

    suspend fun buildReportPageUrlForMessage(
        characterId: Long?,
        sessionId: String?,
        msgId: Long?
    ): String? {
        val baseUrl = getReportPageUrl()?.takeIf { it.isNotBlank() } ?: return null
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("source", "MESSAGE")
        characterId?.let { uriBuilder.appendQueryParameter("characterId", it.toString()) }
        sessionId?.let { uriBuilder.appendQueryParameter("sessionId", it) }
        msgId?.let { uriBuilder.appendQueryParameter("msgId", it.toString()) }
        return uriBuilder.build().toString()
    }

    suspend fun buildReportPageUrlForStarDream(starDreamEventId: String?): String? {
        val baseUrl = getReportPageUrl()?.takeIf { it.isNotBlank() } ?: return null
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("source", "STAR_DREAM")
        starDreamEventId?.let { uriBuilder.appendQueryParameter("starDreamEventId", it) }
        return uriBuilder.build().toString()
    }

    private suspend fun getReportPageUrl(): String? {
        mutex.withLock {
            // Returning from inside withLock still releases the lock, because withLock is inline
            // and unlocks in a finally block.
            cachedPageUrl?.takeIf { it.isNotBlank() }?.let { return it }
            if (!isUserAuthenticated()) return null
            fetchAndSetCacheLocked()
            return cachedPageUrl?.takeIf { it.isNotBlank() }
        }
    }

    // Must be called while holding the mutex.
    private suspend fun fetchAndSetCacheLocked() {
        val response = remote.getReportUrlConfig()
        cachedPageUrl = if (response.isSuccess()) {
            response.data?.reportPageUrl?.takeIf { it.isNotBlank() }
        } else {
            null
        }
    }

    /**
     * Both checks must pass, so a token alone does not allow a fetch before consent.
     */
    private fun isUserAuthenticated(): Boolean {
        return userLocalDataSource.dataConsentDone.value &&
            userLocalDataSource.authToken.value.isNotBlank()
    }
}
