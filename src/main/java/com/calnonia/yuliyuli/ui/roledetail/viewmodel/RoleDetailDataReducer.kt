/*
 * Acts as a reducer that stores loaded role detail in RoleDetailState, with mode choosing how much
 * else is reset. Modes 0 and 1 clear the loading, failure and not-found flags and keep the moments
 * list. Mode 2 also empties the moments and their paging. Any other mode only swaps the detail.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import com.calnonia.yuliyuli.data.roledetail.model.RoleDetailData
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleVoicePreviewStatus
import id.RoleDetailState

/** 角色详情主数据与语音预览状态 Reducer */
class RoleDetailDataReducer(
    private val detail: RoleDetailData,
    private val mode: Int
) : Function1<RoleDetailState, RoleDetailState> {
    override fun invoke(state: RoleDetailState): RoleDetailState {
        return when (mode) {
            0, 1 -> state.copy(
                detail = detail,
                isLoading = false,
                loadFailed = false,
                isRoleNotFound = false,
                isMomentsPaginating = false,
                voicePreviewStatus = RoleVoicePreviewStatus.IDLE
            )
            // Moments and the cursor from earlier loads are dropped, so paging restarts from a
            // null cursor.
            2 -> state.copy(
                detail = detail,
                isLoading = false,
                loadFailed = false,
                isRoleNotFound = false,
                moments = emptyList(),
                momentsHasMore = false,
                momentsNextCursor = null,
                isMomentsPaginating = false,
                voicePreviewStatus = RoleVoicePreviewStatus.IDLE,
                commentPostSuccessMomentIndex = null
            )
            else -> state.copy(detail = detail)
        }
    }
}
