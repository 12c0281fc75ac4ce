/*
 * Immutable page-numbered state for a list of recall items. Every field has a default, so a
 * no-argument instance starts at page 1 with size 20.
 */
package id

import com.calnonia.yuliyuli.data.roledetail.model.RoleStarDreamRecallItem
import mvi.ViewState

data class RoleStarDreamState(
    val characterId: String = "",
    val items: List<RoleStarDreamRecallItem> = emptyList(),
    val isPage1Loading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isPaginating: Boolean = false,
    val hasMore: Boolean = false,
    val nextPage: Int = 1,
    val pageSize: Int = 20,
) : ViewState
