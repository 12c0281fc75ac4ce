/*
 * Pure RoleDetailState transitions used inside RoleDetailViewModel's reduce blocks. Each returns a
 * copy with a few fields set and the rest unchanged. Every detail-loaded variant clears isLoading,
 * loadFailed and isRoleNotFound together. The moments steps pair a start that raises a loading
 * flag with success or failure steps that lower it.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import com.calnonia.yuliyuli.data.roledetail.model.RoleDetailData
import com.calnonia.yuliyuli.data.roledetail.model.RoleMomentsListData
import com.calnonia.yuliyuli.ui.roledetail.MomentItem
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleVoicePreviewStatus
import id.RoleDetailState

// State steps of RoleDetailViewModel's run* functions (used inside reduce { }).

internal fun RoleDetailState.reduceRoleDetailDataSilentRefresh(detail: RoleDetailData) = copy(detail = detail)

/**
 * Keeps the current moments and their flags. Only the detail and the load flags change.
 */
internal fun RoleDetailState.reduceRoleDetailDataWithoutCharacterFeeds(detail: RoleDetailData) =
    copy(detail = detail, isLoading = false, loadFailed = false, isRoleNotFound = false)

/**
 * Replaces rather than appends the moments, with cursor and hasMore, in the same step as the
 * detail. isMomentsPage1Loading is taken from momentsLoading as given.
 */
internal fun RoleDetailState.reduceRoleDetailDataWithInitialFeeds(
    detail: RoleDetailData,
    momentItems: List<MomentItem>,
    momentsHasMore: Boolean,
    momentsNextCursor: Long?,
    momentsLoading: Boolean,
) = copy(
    detail = detail, isLoading = false, loadFailed = false, isRoleNotFound = false,
    moments = momentItems, momentsHasMore = momentsHasMore, momentsNextCursor = momentsNextCursor,
    isMomentsPage1Loading = momentsLoading,
)

/**
 * Raises isMomentsPage1Loading and keeps the old moments until applyMomentsPageReducer or
 * reduceRoleDetailLoadMomentsFailed lowers the flag.
 */
internal fun RoleDetailState.reduceRoleDetailDataPendingMoments(detail: RoleDetailData) =
    copy(detail = detail, isLoading = false, loadFailed = false, isRoleNotFound = false, isMomentsPage1Loading = true)

/**
 * Clears the list, hasMore and the cursor, but leaves isMomentsPage1Loading as it was.
 */
internal fun RoleDetailState.reduceRoleDetailDataInitialEmptyFeeds(detail: RoleDetailData) = copy(
    detail = detail, isLoading = false, loadFailed = false, isRoleNotFound = false,
    moments = emptyList(), momentsHasMore = false, momentsNextCursor = null,
)

/**
 * Leaves detail untouched. If a detail already exists, the activity keeps showing it instead of
 * the not-found screen.
 */
internal fun RoleDetailState.reduceRoleDetailLoadFinishedNotFound() = copy(isLoading = false, isRoleNotFound = true)

/**
 * Same shape as the not-found step: detail stays, and only the failure flag is raised.
 */
internal fun RoleDetailState.reduceRoleDetailLoadFailed() = copy(isLoading = false, loadFailed = true)

/**
 * With append true, mapped is added after the current items, e.g. 20 and 10 make 30. With append
 * false, mapped replaces them. Cursor and hasMore always come from data, and all three moments
 * loading flags are cleared whichever request finished.
 */
internal fun RoleDetailState.applyMomentsPageReducer(data: RoleMomentsListData, mapped: List<MomentItem>, append: Boolean) = copy(
    moments = if (append) moments + mapped else mapped,
    momentsHasMore = data.hasMore, momentsNextCursor = data.nextCursor,
    isMomentsPage1Loading = false, isMomentsRefreshing = false, isMomentsPaginating = false,
)

/**
 * Leaves the list, cursor and isMomentsPaginating unchanged, and lowers only the first-page and
 * refresh flags.
 */
internal fun RoleDetailState.reduceRoleDetailLoadMomentsFailed() = copy(isMomentsPage1Loading = false, isMomentsRefreshing = false)

/**
 * Keeps the items but sets hasMore to false, so the list reads as complete.
 */
internal fun RoleDetailState.reduceRoleDetailMomentsLoadMoreNoop() = copy(momentsHasMore = false, isMomentsPaginating = false)

/**
 * Only raises the flag. The list and cursor stay until the page arrives.
 */
internal fun RoleDetailState.reduceRoleDetailMomentsLoadMoreStart() = copy(isMomentsPaginating = true)

/**
 * Always appends, unlike applyMomentsPageReducer, and leaves the first-page and refresh flags
 * alone.
 */
internal fun RoleDetailState.applyLoadMoreDataReducer(mapped: List<MomentItem>, data: RoleMomentsListData) = copy(
    moments = moments + mapped, momentsHasMore = data.hasMore, momentsNextCursor = data.nextCursor, isMomentsPaginating = false,
)

/**
 * Keeps hasMore and the cursor unchanged.
 */
internal fun RoleDetailState.reduceRoleDetailLoadMoreMomentsFailed() = copy(isMomentsPaginating = false)

/**
 * Stores the URL as READY and clears any earlier error. It changes state only and starts no
 * playback.
 */
internal fun RoleDetailState.playVoicePreviewWithAudioUrl(url: String) =
    copy(voicePreviewStatus = RoleVoicePreviewStatus.READY, voicePreviewAudioUrl = url, voicePreviewError = null)

/**
 * Returns to IDLE but keeps voicePreviewAudioUrl and voicePreviewError as they were.
 */
internal fun RoleDetailState.reduceRoleDetailVoicePreviewRequestFailed() = copy(voicePreviewStatus = RoleVoicePreviewStatus.IDLE)
