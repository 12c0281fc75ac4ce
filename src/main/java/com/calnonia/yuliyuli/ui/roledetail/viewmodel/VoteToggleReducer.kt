/*
 * Acts as a reducer that sets the like state of the moment at index in a role-detail or fresh-news
 * list and moves its like count by one. Items at other positions are kept, and an index outside
 * the list changes no item. For any other type the same two arguments are reused: index becomes
 * the remaining free count and isVote becomes the memberExpired flag of LLMModelState.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

import com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsState
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelState
import id.RoleDetailState

class VoteToggleReducer(
    private val index: Int,
    private val isVote: Boolean,
    private val type: Int // 0 = 角色详情，1 = 新鲜事，其他 = LLM 模型
) : Function1<Any, Any> {
    override fun invoke(state: Any): Any {
        when (type) {
            0 -> {
                val s = state as RoleDetailState
                return s.copy(
                    moments = s.moments.mapIndexed { idx, item ->
                        if (idx != index) item else {
                            var voteNum = item.likeCount + if (isVote) 1 else -1
                            // Clamps at zero, so un-liking a moment whose count is 0 gives 0
                            // rather than -1.
                            if (voteNum < 0) voteNum = 0
                            item.copy(likeCount = voteNum, isLiked = isVote)
                        }
                    }
                )
            }
            1 -> {
                val s = state as FreshNewsState
                return s.copy(
                    freshMoments = s.freshMoments.mapIndexed { idx, item ->
                        if (idx != index) item else {
                            var voteNum = item.likeCount + if (isVote) 1 else -1
                            if (voteNum < 0) voteNum = 0
                            item.copy(likeCount = voteNum, isLiked = isVote)
                        }
                    }
                )
            }
            else -> {
                val s = state as LLMModelState
                return s.copy(
                    remainingStarDreamFreeCount = index,
                    memberExpired = isVote
                )
            }
        }

    }
}
