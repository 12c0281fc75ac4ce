/*
 * Re-fetches the detail and replaces it in state only when the response succeeds with a non-blank
 * id. Every other outcome is ignored, with no toast and no state change.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

/** 静默刷新详情（不切全屏 loading）。 */
internal suspend fun RoleDetailViewModel.runRefreshRoleDetailSilently(characterId: String, source: String) {
    val response = roleAboutRemoteDataSource.getRoleDetail(characterId = characterId, languageCode = source)
    val data = response.data
    if (response.isSuccess && data != null && data.id.isNotBlank()) {
        reduce { reduceRoleDetailDataSilentRefresh(detail = data) }
    }
}
