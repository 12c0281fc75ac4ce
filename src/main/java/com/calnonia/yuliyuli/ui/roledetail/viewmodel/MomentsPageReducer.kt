/*
 * Acts as a state-transition function that writes a loaded page of moments, with its hasMore flag
 * and next cursor, into either a role-detail state or a fresh-news state. The type set at
 * construction picks both the class the input is cast to and whether the page replaces the list or
 * goes in front of it. A state of the other class fails the cast with a ClassCastException. The
 * secondary constructor takes the list first, so either argument order builds the same reducer.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import com.calnonia.yuliyuli.data.roledetail.model.RoleMomentsListData
import com.calnonia.yuliyuli.ui.roledetail.MomentItem
import com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsState
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleVoicePreviewStatus
import id.RoleDetailState

/** 动态分页结果状态 Reducer */
class MomentsPageReducer(
    private val data: RoleMomentsListData,
    private val items: ArrayList<MomentItem>,
    private val type: Int // 0 = 角色详情替换，1 = 角色详情合并（新数据在前），2 = 新鲜事合并（新数据在前），其他 = 新鲜事替换
) : Function1<Any, Any> {

    constructor(items: ArrayList<MomentItem>, data: RoleMomentsListData, type: Int) : this(data, items, type)

    override fun invoke(state: Any): Any = when (type) {
        // Replaces the list, clears the paginating flag and the comment-success
        // index.
        0 -> {
            val s = state as RoleDetailState
            s.copy(
                moments = items,
                momentsHasMore = data.hasMore,
                momentsNextCursor = data.nextCursor,
                isMomentsPaginating = false,
                commentPostSuccessMomentIndex = null
            )
        }
        // New items go before existing ones. isMomentsPaginating is left as it is;
        // voicePreviewStatus goes back to IDLE.
        1 -> {
            val s = state as RoleDetailState
            s.copy(
                moments = items + s.moments,
                momentsHasMore = data.hasMore,
                momentsNextCursor = data.nextCursor,
                voicePreviewStatus = RoleVoicePreviewStatus.IDLE
            )
        }
        // Puts new items in front, like type 1, but works on the fresh-news fields, and here the
        // paginating flag is cleared.
        2 -> {
            val s = state as FreshNewsState
            s.copy(
                freshMoments = items + s.freshMoments,
                freshMomentsHasMore = data.hasMore,
                freshMomentsNextCursor = data.nextCursor,
                isFreshMomentsPaginating = false
            )
        }
        else -> {
            // Any other type, negative values included, replaces the fresh list and clears the
            // refreshing flag, not the paginating one.
            val s = state as FreshNewsState
            s.copy(
                freshMoments = items,
                isFreshMomentsRefreshing = false,
                freshMomentsHasMore = data.hasMore,
                freshMomentsNextCursor = data.nextCursor,
                commentPostSuccessMomentIndex = null
            )
        }
    }
}
