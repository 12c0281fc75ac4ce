/*
 * Holds the fresh-news tab state and loads a cursor-paged list of moments from the remote source
 * for the user's last cached planet. A refresh fetches the first page and replaces the list, while
 * loading more appends the page at the stored cursor. Both share a generation counter, so a page
 * requested before a successful refresh is dropped instead of being appended to the new list. On
 * failure the list stays unchanged and a toast effect carries the server message or a default one.
 * The renew header flag is worked out separately from the current member status.
 */
package com.calnonia.yuliyuli.ui.session.freshnews

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.util.log.LogTagMessageCenter
import com.calnonia.yuliyuli.data.analytics.repository.AnalyticsRepositoryImpl
import com.calnonia.yuliyuli.data.city.repository.CityRepositoryImpl
import com.calnonia.yuliyuli.data.feed.FeedMomentsInteractor
import com.calnonia.yuliyuli.data.roledetail.source.RoleMomentsRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.roleinfo.repository.RoleInfoRepositoryImpl
import com.calnonia.yuliyuli.data.stardream.repository.StarDreamRepositoryImpl
import com.calnonia.yuliyuli.member.manager.MemberReminderManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import mvi.BaseViewModel
import app.util.Utils.getString

@HiltViewModel
class FreshNewsViewModel @Inject constructor(
    private val cityRepository: CityRepositoryImpl,
    private val roleMomentsRemoteDataSource: RoleMomentsRemoteDataSourceImpl,
    val feedMomentsInteractor: FeedMomentsInteractor,
    val roleInfoRepository: RoleInfoRepositoryImpl,
    val analyticsRepository: AnalyticsRepositoryImpl,
    val starDreamRepository: StarDreamRepositoryImpl,
    private val memberReminderManager: MemberReminderManager,
) : BaseViewModel<FreshNewsState, FreshNewsAction>() {

    val logger = LogTagMessageCenter

    // Bumped each time a refresh replaces the list, so pages requested before it are dropped.
    private var freshMomentsGeneration = 0

    /**
     * Publicly exposes the base class's sendEffect, so code outside this class can push one-off
     * effects.
     */
    fun emit(effect: FreshNewsAction) = sendEffect(effect)

    /**
     * Publicly exposes setState. The reducer is called on the current state and returns its
     * replacement, usually through copy.
     */
    fun reduceState(reducer: FreshNewsState.(FreshNewsState) -> FreshNewsState) = setState(reducer)

    /**
     * hasMore starts false and the cursor null, so loadMoreFreshMoments does nothing until a
     * refresh succeeds.
     */
    override fun createInitialState(): FreshNewsState = FreshNewsState(
        freshMoments = emptyList(),
        isFreshMomentsRefreshing = false,
        freshMomentsHasMore = false,
        freshMomentsNextCursor = null,
        isFreshMomentsPaginating = false,
        showFreshMemberRenewHeader = false,
        commentPostSuccessMomentIndex = null,
        isFreshCommentPosting = false,
        scrollToFeedId = null,
    )

    /**
     * Each intent runs in its own viewModelScope coroutine, so intents can overlap and are
     * cancelled when the ViewModel is cleared.
     */
    fun handleIntent(intent: FreshNewsEvent) {
        viewModelScope.launch {
            handleIntentBlock(intent)
        }
    }

    suspend fun loadMoreFreshMoments() {
        val state = uiState.value
        // Skips the load when there is nothing more, a page is already in flight, or a refresh is
        // running.
        if (!state.freshMomentsHasMore || state.isFreshMomentsPaginating || state.isFreshMomentsRefreshing) return
        val cursor = state.freshMomentsNextCursor
        // The server reported more items but sent no cursor, so paging stops here.
        if (cursor == null) {
            reduceState { copy(freshMomentsHasMore = false) }
            return
        }
        // The flag is set before the network call, so repeated scroll triggers return early at the
        // guard above.
        reduceState { copy(isFreshMomentsPaginating = true) }
        val generation = freshMomentsGeneration
        val planetId = currentPlanetId()
        // The page size is 20, since 20 clamped to 1..50 stays 20.
        val result = roleMomentsRemoteDataSource.getCharacterMoments(planetId, cursor, 20.coerceIn(1, 50), null)
        // A refresh that succeeded during the fetch has replaced the list. Appending this older
        // page would duplicate or misorder rows, so it is discarded.
        if (generation != freshMomentsGeneration) {
            reduceState { copy(isFreshMomentsPaginating = false) }
            return
        }
        val data = result.data
        if (result.isSuccess() && data != null) {
            val moments = data.list.map { com.google.firebase.ParcelFutureUtils.toRoleMomentUiModel(it) }
            reduceState {
                copy(
                    freshMoments = freshMoments + moments,
                    freshMomentsHasMore = data.hasMore,
                    freshMomentsNextCursor = data.nextCursor,
                    isFreshMomentsPaginating = false,
                )
            }
            return
        }
        // On failure the list and cursor stay the same, so the next call retries the same cursor.
        reduceState { copy(isFreshMomentsPaginating = false) }
        // 服务端消息为空白时使用默认的加载失败提示
        val message = result.message?.takeUnless { it.isBlank() } ?: getString(StringResources.load_failed_toast)
        sendEffect(ShowToastIntent(message))
    }

    suspend fun refreshFreshMemberRenewHeader() {
        // Any exception from the member status lookup hides the header instead of failing. It
        // shows only for status 2 with auto-renew off.
        val show = runCatching {
            val status = memberReminderManager.getCurrentMemberStatus(false)
            status != null && status.status == 2 && !status.autoRenewOn
        }.getOrDefault(false)
        reduceState { copy(showFreshMemberRenewHeader = show) }
    }

    suspend fun refreshFreshMoments(): Boolean {
        // Returns false without fetching when a refresh is already running. Otherwise the result
        // is true only when the list was replaced.
        if (uiState.value.isFreshMomentsRefreshing) return false
        reduceState { copy(isFreshMomentsRefreshing = true) }
        val planetId = currentPlanetId()
        // A null cursor requests the first page.
        val result = roleMomentsRemoteDataSource.getCharacterMoments(planetId, null, 20.coerceIn(1, 50), null)
        val data = result.data
        if (result.isSuccess() && data != null) {
            val moments = data.list.map { com.google.firebase.ParcelFutureUtils.toRoleMomentUiModel(it) }
            // The counter is bumped before the list is swapped, so a page load that is still in
            // flight sees the mismatch and drops its result.
            freshMomentsGeneration++
            reduceState {
                copy(
                    freshMoments = moments,
                    freshMomentsHasMore = data.hasMore,
                    freshMomentsNextCursor = data.nextCursor,
                    isFreshMomentsRefreshing = false,
                )
            }
            return true
        }
        // A failed refresh keeps the previous list and paging state.
        reduceState { copy(isFreshMomentsRefreshing = false) }
        // 服务端消息为空白时使用默认的加载失败提示
        val message = result.message?.takeUnless { it.isBlank() } ?: getString(StringResources.load_failed_toast)
        sendEffect(ShowToastIntent(message))
        return false
    }

    /**
     * Returns null when there is no world cache, no lastPlanetId, or the id is 0 or negative. For
     * example, a cached id of 0 gives null.
     */
    private suspend fun currentPlanetId(): Long? {
        val cached = cityRepository.readWorldCache()?.lastPlanetId?.takeIf { it > 0 } ?: return null
        return cached
    }
}
