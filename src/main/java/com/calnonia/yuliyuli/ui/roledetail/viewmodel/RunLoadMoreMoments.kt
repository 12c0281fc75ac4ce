/*
 * Appends the next page of moments, starting from state.momentsNextCursor. Without a cursor it
 * records a no-op and returns before any request. Otherwise it marks load-more as started, fetches
 * with the same page size and ids as the first page, and either appends the items or marks
 * load-more as failed and shows a toast.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import com.google.firebase.ParcelFutureUtils
import id.RoleDetailState
import id.ShowToastMessage

internal suspend fun RoleDetailViewModel.runLoadMoreMoments(state: RoleDetailState) {
    // A null cursor means no further page is known, so no network call is made.
    val cursor = state.momentsNextCursor ?: run {
        reduce { reduceRoleDetailMomentsLoadMoreNoop() }
        return
    }
    // state is the snapshot passed in, so this reduction does not change the cursor or the ids
    // read below.
    reduce { reduceRoleDetailMomentsLoadMoreStart() }
    val safeLimit = 20.coerceIn(1, 50)
    // Precondition: state.detail must already be loaded, because the !! throws when it is null.
    val characterId = state.detail!!.planetId?.toLongOrNull()?.takeIf { it > 0L }
    val keyword = state.characterId.takeIf { it.isNotBlank() }
    val response = roleMomentsRemoteDataSource.getCharacterMoments(
        planetId = characterId,
        cursor = cursor,
        pageSize = safeLimit,
        characterId = keyword,
    )
    val data = response.data
    if (response.isSuccess && data != null) {
        reduce { applyLoadMoreDataReducer(mapped = data.list.map(ParcelFutureUtils.Companion::toRoleMomentUiModel), data = data) }
    } else {
        reduce { reduceRoleDetailLoadMoreMomentsFailed() }
        sendEffect(ShowToastMessage(response.message?.takeIf { it.isNotBlank() } ?: "加载失败"))
    }
}
