package com.calnonia.yuliyuli.ui.session.freshnews

import mvi.ViewState

/**
 * The refreshing and paginating flags act as locks: loadMore is skipped during either, and refresh
 * is skipped while already refreshing.
 */
data class FreshNewsState(
    /** 新鲜事列表 */
    val freshMoments: List<RoleMomentUiModel>,
    /** 新鲜事下拉刷新中 */
    val isFreshMomentsRefreshing: Boolean,
    /** 新鲜事是否有更多 */
    val freshMomentsHasMore: Boolean,
    /** 新鲜事分页游标 nextCursor */
    val freshMomentsNextCursor: Long?,
    /** 新鲜事分页加载中 */
    val isFreshMomentsPaginating: Boolean,
    /** 「新鲜事」Tab：是否显示会员 续费提醒头（与 status==2 且 !autoRenewOn 对齐） */
    val showFreshMemberRenewHeader: Boolean,
    /** 新鲜事-端内评论发送成功的 momentIndex */
    val commentPostSuccessMomentIndex: Int?,
    /** 新鲜事-端内评论发送中 */
    val isFreshCommentPosting: Boolean,
    /** 待滚动到的 feedId */
    val scrollToFeedId: Long?,
    val showChat: Boolean = false,
    val chatScrollToId: Long? = null,
    val isOpenFeedDetailLoading: Boolean = false,
    val isOpenFeedDetailFailed: Boolean = false,
    val openFeedDetailFailedId: Long? = null,
    val feedIdToOpen: Long? = null,
) : ViewState

/** A moment row of the fresh-news list. */
typealias RoleMomentUiModel = com.calnonia.yuliyuli.ui.roledetail.MomentItem
