/*
 * Posts a comment on a moment through feedMomentsInteractor. On success it builds a display line
 * from the returned value object and appends it to the comments of the moment at index. On failure
 * it shows the API message or the generic comment-failed text.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.feed.FeedCommentSuccess
import com.calnonia.yuliyuli.data.feed.CommentFailure
import com.calnonia.yuliyuli.ui.session.freshnews.fromFeedVo
import com.calnonia.yuliyuli.ui.roledetail.MomentItem
import id.ShowToastMessage
import app.util.Utils

internal suspend fun RoleDetailViewModel.runPostMomentComment(
    item: MomentItem,
    rid: Long,
    content: String,
    index: Int,
) {
    when (val r = feedMomentsInteractor.postMomentComment(item.feedId, rid, content)) {
        is CommentFailure -> sendEffect(
            ShowToastMessage(
                r.message ?: Utils.getFormattedString(StringResources.feed_comment_failed),
            ),
        )
        is FeedCommentSuccess -> {
            // The line combines the response object, the localized label for the current user and
            // the content that was typed locally.
            val line = fromFeedVo(
                r.vo,
                Utils.getFormattedString(StringResources.role_about_comment_display_me),
                content,
            )
            reduce {
                copy(
                    moments = moments.toMutableList().apply {
                        // index comes from the caller; an out-of-range index, for example 5 in a
                        // list of 3, leaves moments unchanged.
                        if (index in indices) {
                            set(index, moments[index].copy(comments = moments[index].comments + line))
                        }
                    },
                )
            }
        }
    }
}
