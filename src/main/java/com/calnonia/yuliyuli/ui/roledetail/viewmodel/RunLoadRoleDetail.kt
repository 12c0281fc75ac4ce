/*
 * Loads a character's detail and decides how its moments start. A detail with a non-blank id
 * either brings embedded feeds, which are mapped and stored with paging info, or triggers a
 * separate first-page load. A success or code 1002 without a usable detail counts as not found;
 * everything else is a load failure with a toast.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import com.google.firebase.ParcelFutureUtils
import id.ShowToastMessage

internal suspend fun RoleDetailViewModel.runLoadRoleDetail(characterId: String, source: String) {
    val response = roleAboutRemoteDataSource.getRoleDetail(characterId = characterId, languageCode = source)
    val data = response.data
    if (response.isSuccess && data != null && data.id.isNotBlank()) {
        val feeds = data.characterFeeds
        // Without embedded feeds, the detail is stored first and loadMomentsFirstPage then fetches
        // page one.
        if (feeds == null) {
            reduce { reduceRoleDetailDataWithoutCharacterFeeds(detail = data) }
            loadMomentsFirstPage(refresh = false)
        } else {
            if (feeds.list.isNotEmpty()) {
                val mapped = feeds.list.map(ParcelFutureUtils.Companion::toRoleMomentUiModel)
                // total is a string. If it does not parse, the mapped count is used instead, so a
                // missing hasMore then resolves to false.
                val totalCount = feeds.total.toLongOrNull() ?: mapped.size.toLong()
                // An explicit hasMore wins. Otherwise 10 mapped items with total "25" gives true,
                // and 10 with total "10" gives false.
                val hasMore = feeds.hasMore ?: (mapped.size.toLong() < totalCount)
                // The next cursor is the last item's feedId, and null when there is nothing more.
                val cursor = if (hasMore) feeds.list.lastOrNull()?.feedId else null
                reduce {
                    reduceRoleDetailDataWithInitialFeeds(
                        detail = data,
                        momentItems = mapped,
                        momentsHasMore = hasMore,
                        momentsNextCursor = cursor,
                        momentsLoading = false,
                    )
                }
            } else {
                // With an empty list, an unparseable total counts as 0, so no follow-up load is
                // made.
                val totalCount = feeds.total.toLongOrNull() ?: 0L
                // An empty list with a positive total, such as "5", stores a pending state and
                // fetches the first page separately.
                if (totalCount > 0L) {
                    reduce { reduceRoleDetailDataPendingMoments(detail = data) }
                    loadMomentsFirstPage(refresh = false)
                } else {
                    reduce { reduceRoleDetailDataInitialEmptyFeeds(detail = data) }
                }
            }
        }
    } else if ((response.isSuccess || (!response.isSuccess && response.code == 1002)) && (data == null || data.id.isBlank())) {
        // 成功或返回码 1002，但没有有效详情数据时视为未找到
        reduce { reduceRoleDetailLoadFinishedNotFound() }
    } else {
        reduce { reduceRoleDetailLoadFailed() }
        sendEffect(ShowToastMessage(response.message?.takeIf { it.isNotBlank() } ?: "加载失败"))
    }
}
