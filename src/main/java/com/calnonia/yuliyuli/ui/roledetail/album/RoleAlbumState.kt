/*
 * Immutable album screen state; nextPage defaults to 2 because the first fetch requests page 1
 * directly.
 */
package com.calnonia.yuliyuli.ui.roledetail.album

import mvi.ViewState

data class RoleAlbumState(
    val characterId: String = "",
    val items: List<RoleAlbumMediaUi> = emptyList(),
    val hasMore: Boolean = false,
    val nextPage: Int = 2,
    val pageSize: Int = 20,
    val isLoadingMore: Boolean = false,
) : ViewState
