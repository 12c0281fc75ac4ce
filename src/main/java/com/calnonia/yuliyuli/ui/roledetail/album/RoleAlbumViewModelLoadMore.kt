/*
 * Appends the next album page. Start, count and characterId come from the current snapshot, while
 * the merge goes into the latest state.
 */
package com.calnonia.yuliyuli.ui.roledetail.album

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.R
import kotlinx.coroutines.launch
import app.util.Utils

internal fun RoleAlbumViewModel.loadMore(current: RoleAlbumState) {
    viewModelScope.launch {
        val pageSize = current.pageSize
        reduce { it.copy(isLoadingMore = true) }
        val result = roleAboutRemoteDataSource.getCharacterAlbumPage(
            start = current.nextPage,
            count = pageSize,
            characterId = current.characterId
        )
        val payload = if (result.isSuccess()) result.data else null
        if (payload == null) {
            // nextPage stays unchanged here, so a later call asks for the same page again.
            reduce { it.copy(isLoadingMore = false) }
            // Prefer the server message; use the generic text when it is missing or blank.
            val message = result.message?.takeIf { !it.isBlank() }
                ?: Utils.getFormattedString(R.string.load_failed_toast)
            sendEffect(RoleAlbumEffect.ShowToast(message))
        } else {
            val items = payload.list.mapIndexed { index, item ->
                item.toUiModel(current.items.size + index)
            }
            // When hasMore is missing, a full page counts as more to come, as in loadInitialData.
            val hasMore = payload.hasMore ?: (items.size >= pageSize)
            reduce {
                it.copy(
                    isLoadingMore = false,
                    items = it.items + items,
                    hasMore = hasMore,
                    nextPage = it.nextPage + 1
                )
            }
        }
    }
}
