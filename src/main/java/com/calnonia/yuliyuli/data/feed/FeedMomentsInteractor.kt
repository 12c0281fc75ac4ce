/*
 * Maps repository like, unlike and comment responses to result objects: each call reads the flow's
 * first value, and a missing outcome, unsuccessful response or null data becomes a failure.
 */
package com.calnonia.yuliyuli.data.feed

import com.calnonia.yuliyuli.data.feed.repository.FeedRepositoryImpl
import kotlinx.coroutines.flow.first

/**
 * Feed 瞬间域轻量门面：将点赞与评论用例收敛到一处，隔离 ResultVo→领域结果映射。
 */
class FeedMomentsInteractor(
    private val feedRepository: FeedRepositoryImpl
) {

    suspend fun toggleMomentLike(targetFeedId: Long, pendingLike: Boolean): LikeResult {
        // pendingLike picks the call: true likes, false unlikes.
        val res = if (pendingLike) feedRepository.likeFeed(targetFeedId).first() else feedRepository.unlikeFeed(targetFeedId).first()
        val rv = res.getOrNull()
        if (rv == null || !rv.isSuccess) {
            // Blank server messages become null, so failures carry either real text or nothing.
            val message = rv?.message?.takeIf { it.isNotBlank() }
            return ToggleLikeFailure(message, pendingLike)
        }
        val vo = rv.data ?: return ToggleLikeFailure(null, pendingLike)
        // Negative counts are clamped, for example -2 becomes 0, before conversion to Int.
        val safeCount = vo.likeCount.coerceAtLeast(0L).toInt()
        return LikeSuccess(safeCount)
    }

    suspend fun postMomentComment(
        feedId: Long,
        parentId: Long,
        content: String
    ): FeedLikeState {
        val res = feedRepository.postFeedComment(feedId, parentId, content).first()
        val rv = res.getOrNull()
        if (rv == null || !rv.isSuccess) {
            return CommentFailure(rv?.message?.takeIf { it.isNotBlank() })
        }
        val vo = rv.data ?: return CommentFailure(null)
        return FeedCommentSuccess(vo)
    }
}
