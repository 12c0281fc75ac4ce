/*
 * Drives the role album screen: an init intent either adopts a preloaded page or fetches page 1,
 * and load-more intents append later pages. Every update replaces the whole RoleAlbumState through
 * reduce, and each failure surfaces as a ShowToast event. Load-more starts from the state captured
 * when it is accepted and marks isLoadingMore. It then merges the new page by stableKey.
 */
package com.calnonia.yuliyuli.ui.roledetail.album

import androidx.lifecycle.viewModelScope
import app.util.Utils
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.roledetail.source.RoleAboutRemoteDataSourceImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import mvi.BaseViewModel

/**
 * The event type is Any, so both ShowToast and RoleAlbumEffect.Finish can go through sendEvent.
 */
@HiltViewModel
class RoleAlbumViewModel @Inject constructor(
    internal val roleAboutRemoteDataSource: RoleAboutRemoteDataSourceImpl,
) : BaseViewModel<RoleAlbumState, Any>() {

    override fun createInitialState(): RoleAlbumState = RoleAlbumState()

    fun handleIntent(intent: RoleAlbumPlaceholder) {
        when (intent) {
            is InitIntent -> {
                val bootstrap = intent.bootstrap
                // An empty bootstrap triggers a fetch of page 1 with the bootstrap's page size;
                // otherwise its items are shown as they are, with no request.
                if (bootstrap.items.isEmpty()) {
                    loadInitialData(intent.characterId, bootstrap.pageSize)
                } else {
                    // Indexes given to toUiModel start at 0 here; loadMore continues the count
                    // from current.items.size.
                    val items = bootstrap.items.mapIndexed { index, item ->
                        item.toUiModel(index)
                    }
                    // This builds a fresh state rather than copying, so isLoadingMore is back to
                    // false.
                    reduce {
                        RoleAlbumState(
                            characterId = intent.characterId,
                            items = items,
                            hasMore = bootstrap.hasMore,
                            nextPage = bootstrap.nextPage,
                            pageSize = bootstrap.pageSize,
                        )
                    }
                }
            }

            RoleAlbumAction.LoadMore -> {
                val current = uiState.value as RoleAlbumState
                // It skips when no character is set yet (blank id), when the last page reported no
                // more, or while a page is already loading.
                if (
                    current.characterId.isNotBlank() &&
                    current.hasMore &&
                    !current.isLoadingMore
                ) {
                    loadMore(current)
                }
            }

            // Only forwards Finish; state is untouched.
            RoleAlbumAction.Back -> {
                sendEvent(RoleAlbumEffect.Finish)
            }
        }
    }

    private fun loadInitialData(
        characterId: String,
        pageSize: Int,
    ) {
        // A blank id gets the failure toast instead of a request, and state is left unchanged.
        if (characterId.isBlank()) {
            sendEvent(ShowToast(Utils.getFormattedString(StringResources.load_failed_toast)))
            return
        }

        viewModelScope.launch {
            roleAboutRemoteDataSource
                .getRoleAlbum(
                    characterId = characterId,
                    page = 1,
                    pageSize = pageSize,
                )
                .onSuccess { page ->
                    val items = page.items.mapIndexed { index, item ->
                        item.toUiModel(index)
                    }
                    // pageSize comes from the response, so later loadMore calls use the size the
                    // data source reported.
                    reduce {
                        RoleAlbumState(
                            characterId = characterId,
                            items = items,
                            hasMore = page.hasMore,
                            nextPage = page.nextPage,
                            pageSize = page.pageSize,
                        )
                    }
                }
                .onFailure {
                    sendEvent(ShowToast(Utils.getFormattedString(StringResources.load_failed_toast)))
                }
        }
    }

    /**
     * Each reduce below builds from this snapshot rather than from the latest uiState.
     */
    private fun loadMore(
        current: RoleAlbumState,
    ) {
        viewModelScope.launch {
            // Setting the flag first makes the LoadMore guard reject further requests until this
            // page finishes. Example: with 20 current items, new items get indexes 20 to 39.
            reduce { current.copy(isLoadingMore = true) }

            roleAboutRemoteDataSource
                .getRoleAlbum(
                    characterId = current.characterId,
                    page = current.nextPage,
                    pageSize = current.pageSize,
                )
                .onSuccess { page ->
                    val newItems = page.items.mapIndexed { index, item ->
                        item.toUiModel(current.items.size + index)
                    }
                    // Drop entries the new page repeats from earlier pages.
                    val mergedItems = (current.items + newItems)
                        .distinctBy { it.stableKey }
                    // Example: current keys a, b and new keys b, c merge to a, b, c; the first
                    // occurrence wins, and pageSize stays as in current.
                    reduce {
                        current.copy(
                            items = mergedItems,
                            hasMore = page.hasMore,
                            nextPage = page.nextPage,
                            isLoadingMore = false,
                        )
                    }
                }
                .onFailure {
                    // hasMore and nextPage are kept, so the next LoadMore retries the same
                    // page.
                    reduce { current.copy(isLoadingMore = false) }
                    // The same failure toast is used as for the initial load, sent after the
                    // loading flag is cleared.
                    sendEvent(ShowToast(Utils.getFormattedString(StringResources.load_failed_toast)))
                }
        }
    }

}
