/*
 * Fresh-news events, plus pure helpers that return updated copies of FreshNewsState. Every helper
 * goes through replaceItem, which rebuilds the list and changes only the row at the index; an
 * out-of-range index returns an equal list. A like is toggled optimistically first and then
 * patched with the server's count. restoreLikeIfCurrent puts the old row back only while that
 * index still holds the same feedId, so a list refreshed in the meantime is not overwritten.
 */
package com.calnonia.yuliyuli.ui.session.freshnews

import com.calnonia.yuliyuli.data.bean.FeedCommentCreatedVo
import com.calnonia.yuliyuli.ui.roledetail.MomentCommentLine
import com.calnonia.yuliyuli.ui.roledetail.MomentCommentPart

/** The fresh-news sub tab was shown. */
object TabExposedIntent : FreshNewsEvent()

object OpenMemberCenterIntent : FreshNewsEvent()

/**
 * Sent when the sub tab is shown and on pull to refresh.
 */
object RefreshFreshMomentsIntent : FreshNewsEvent()

/**
 * Sent when the fresh list asks for its next page.
 */
object LoadMoreFreshMomentsIntent : FreshNewsEvent()

object OpenChatIntent : FreshNewsEvent()

object CloseIntent : FreshNewsEvent()

/** Opens the star-dream scene of a moment once the check passed. */
data class OpenStarDreamEffect(val starDreamId: String) : FreshNewsAction()

/** Replaces the item at [index] by [transform] of it; other indices are kept. */
internal fun <T> List<T>.replaceItem(index: Int, transform: T.() -> T): List<T> =
    mapIndexed { i, item -> if (i == index) item.transform() else item }

/** Optimistic like toggle of one row: sets [liked] and moves the count by one. */
internal fun FreshNewsState.toggleIsLiked(index: Int, liked: Boolean): FreshNewsState =
    copy(freshMoments = freshMoments.replaceItem(index) {
        // The count never drops below zero: 5 liked gives 6, and 0 unliked gives -1, which is
        // clamped to 0.
        copy(isLiked = liked, likeCount = (likeCount + if (liked) 1 else -1).coerceAtLeast(0))
    })

/** Takes the server's like count for one row. */
internal fun FreshNewsState.patchLike(index: Int, likeCount: Int): FreshNewsState =
    copy(freshMoments = freshMoments.replaceItem(index) { copy(likeCount = likeCount) })

/** Puts [item] back at [index] when that row is still the same moment. */
internal fun FreshNewsState.restoreLikeIfCurrent(index: Int, item: RoleMomentUiModel): FreshNewsState =
    copy(freshMoments = freshMoments.replaceItem(index) { if (feedId == item.feedId) item else this })

/** The comment just posted, as a row of the moment's comment list: "me：text". */
internal fun fromFeedVo(vo: FeedCommentCreatedVo, meLabel: String, text: String): MomentCommentLine =
    MomentCommentLine(
        parts = listOf(
            MomentCommentPart(text = meLabel, isUserLink = false, linkCharacterId = null),
            MomentCommentPart(text = "\uff1a", isUserLink = false, linkCharacterId = null),
            MomentCommentPart(text = vo.content.ifBlank { text }, isUserLink = false, linkCharacterId = null),
        ),
        commentId = vo.commentId,
        isMine = true,
    )
