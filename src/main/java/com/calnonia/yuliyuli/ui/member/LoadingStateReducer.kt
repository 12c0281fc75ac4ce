/*
 * Builds the `Trial` state to apply: mode 0 enables the trial button and any other mode disables
 * it. The state passed to `invoke` is ignored; the state captured at construction is always used.
 */
package com.calnonia.yuliyuli.ui.member


class LoadingStateReducer(
    private val state: TrialMemberState.Trial,
    private val mode: Int
) : Function1<TrialMemberState, TrialMemberState.Trial> {
    override operator fun invoke(currentState: TrialMemberState): TrialMemberState.Trial = when (mode) {
        0 -> TrialMemberState.Trial.withTrialButtonEnabled(state, true)   // 重置为可点状态
        else -> TrialMemberState.Trial.withTrialButtonEnabled(state, false)  // 激活按钮锁定
    }
}
