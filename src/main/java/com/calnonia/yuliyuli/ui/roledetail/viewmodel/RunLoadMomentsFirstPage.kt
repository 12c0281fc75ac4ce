/*
 * Fetches the first page of a character's moments and stores it through applyMomentsPageReducer
 * with append = false, replacing the existing list. On failure it marks the load as failed and
 * shows a toast.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import com.google.firebase.ParcelFutureUtils
import id.RoleDetailState
import id.ShowToastMessage

internal suspend fun RoleDetailViewModel.runLoadMomentsFirstPage(state: RoleDetailState) {
    // 20.coerceIn(1, 50) always yields 20; the clamp keeps the page size within 1..50.
    val safeLimit = 20.coerceIn(1, 50)
    // planetId is sent only when it parses as a positive Long, so "abc", "0" or a missing detail
    // all become null.
    val characterId = state.detail?.planetId?.toLongOrNull()?.takeIf { it > 0L }
    // A blank state.characterId is sent as null rather than as an empty string.
    val keyword = state.characterId.takeIf { it.isNotBlank() }
    val response = roleMomentsRemoteDataSource.getCharacterMoments(
        planetId = characterId,
        cursor = null,
        pageSize = safeLimit,
        characterId = keyword,
    )
    val data = response.data
    if (response.isSuccess && data != null) {
        // Items are mapped with ParcelFutureUtils.Companion::toRoleMomentUiModel; append = false marks this as the first page.
        reduce { applyMomentsPageReducer(data = data, mapped = data.list.map(ParcelFutureUtils.Companion::toRoleMomentUiModel), append = false) }
    } else {
        reduce { reduceRoleDetailLoadMomentsFailed() }
        // A null or blank server message falls back to the fixed Chinese text.
        sendEffect(ShowToastMessage(response.message?.takeIf { it.isNotBlank() } ?: "加载失败"))
    }
}
