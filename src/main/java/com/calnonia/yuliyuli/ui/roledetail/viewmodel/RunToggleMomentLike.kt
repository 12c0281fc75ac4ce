/*
 * Toggles a moment's like through feedMomentsInteractor with the moment's feedId and wasLike. On
 * failure it puts the passed item back at index and shows a toast. On success it writes the
 * server's likeCount onto the moment currently at that index.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.feed.LikeSuccess
import com.calnonia.yuliyuli.data.feed.ToggleLikeFailure
import com.calnonia.yuliyuli.ui.roledetail.MomentItem
import id.ShowToastMessage
import app.util.Utils

internal suspend fun RoleDetailViewModel.runToggleMomentLike(item: MomentItem, wasLike: Boolean, index: Int) {
    when (val r = feedMomentsInteractor.toggleMomentLike(item.feedId, wasLike)) {
        is ToggleLikeFailure -> {
            reduce {
                copy(
                    moments = moments.toMutableList().apply {
                        // Writing item back replaces whatever sits at index with the item exactly
                        // as it was passed in; an out-of-range index skips the write.
                        if (index in indices) set(index, item)
                    },
                )
            }
            sendEffect(
                ShowToastMessage(
                    r.apiMessage ?: Utils.getFormattedString(
                        if (r.wasLikeAttempt) StringResources.feed_like_failed else StringResources.feed_unlike_failed,
                    ),
                ),
            )
        }
        is LikeSuccess -> {
            reduce {
                copy(
                    moments = moments.toMutableList().apply {
                        // Only likeCount is taken from the response; every other field keeps its
                        // current value in state.
                        if (index in indices) {
                            set(
                                index,
                                moments[index].copy(
                                    likeCount = r.likeCount,
                                ),
                            )
                        }
                    },
                )
            }
        }
    }
}
