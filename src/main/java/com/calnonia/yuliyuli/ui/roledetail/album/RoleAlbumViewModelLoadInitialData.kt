/*
 * Loads the first album page for a character. It records the id and page size in the state,
 * requests page 1 and shows a toast when there is no payload. On success it maps the items with
 * their list positions, derives hasMore and sets nextPage to 2, so that loadMore continues from
 * the second page.
 */
package com.calnonia.yuliyuli.ui.roledetail.album

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.R
import kotlinx.coroutines.launch
import app.util.Utils

internal fun RoleAlbumViewModel.loadInitialData(characterId: String, pageSize: Int) {
    viewModelScope.launch {
        reduce { it.copy(characterId = characterId, pageSize = pageSize, isLoading = true) }
        val result = roleAboutRemoteDataSource.getCharacterAlbumPage(
            start = 1,
            count = pageSize,
            characterId = characterId
        )
        // A failed call and a success with null data are handled the same way.
        val payload = if (result.isSuccess()) result.data else null
        if (payload == null) {
            reduce { it.copy(isLoading = false) }
            // Prefer the server message; use the generic text when it is missing or blank.
            val message = result.message?.takeIf { !it.isBlank() }
                ?: Utils.getFormattedString(R.string.load_failed_toast)
            sendEffect(RoleAlbumEffect.ShowToast(message))
        } else {
            val items = payload.list.mapIndexed { index, item -> item.toUiModel(index) }
            // For example, if pageSize is 20 and the server omits hasMore, 20 items give true and
            // 12 give false.
            val hasMore = payload.hasMore ?: (items.size >= pageSize)
            reduce {
                it.copy(isLoading = false, items = items, hasMore = hasMore, nextPage = 2)
            }
        }
    }
}
