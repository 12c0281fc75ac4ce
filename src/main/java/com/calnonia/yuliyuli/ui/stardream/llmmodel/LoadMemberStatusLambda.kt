/*
 * Reads the member status once from the repository and pushes it into the view model's state. A
 * successful reply is reduced to a remaining free count and an expiry flag. A failed reply is
 * handed to a fallback reducer instead.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

import com.calnonia.yuliyuli.ui.roledetail.viewmodel.VoteToggleReducer
import com.calnonia.yuliyuli.ui.shell.ShellActionCallback
import kotlinx.coroutines.flow.first

/** 加载会员状态（剩余梦境次数） */
class LoadMemberStatusLambda(private val viewModel: LLMModelViewModel) {
    suspend operator fun invoke() {
        // 取值本身抛出异常时不更新状态；只有返回失败结果时才回落
        runCatching {
            viewModel.memberRepository.getMemberStatus().first()
        }.getOrNull()?.onSuccess { response ->
            val data = response.data
            // A missing reply body, or a count of zero or less, becomes 0; for example -3 gives 0
            // and 5 stays 5.
            val remaining = data?.takeIf { it.remainingStarDreamFreeCount > 0 }
                ?.remainingStarDreamFreeCount ?: 0
            // The member counts as expired only when the status is exactly 2; a null body gives
            // false.
            val expired = data?.status == 2
            viewModel.setState(
                VoteToggleReducer(
                    remaining,
                    expired,
                    2
                )
            )
        }?.onFailure {
            viewModel.setState(
                ShellActionCallback(
                    24
                )
            )
        }
    }
}
