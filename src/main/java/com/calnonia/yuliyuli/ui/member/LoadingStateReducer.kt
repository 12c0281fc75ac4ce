package com.calnonia.yuliyuli.ui.member


/**
 * Builds from the captured state, not currentState. Mode 0 enables the button, and any other mode
 * disables it.
 */
class LoadingStateReducer(
    private val state: Trial,
    private val mode: Int
) : Function1<TrialMemberState, Trial> {
    override operator fun invoke(currentState: TrialMemberState): Trial = when (mode) {
        0 -> Trial.withTrialButtonEnabled(state, true)   // 重置为可点状态
        else -> Trial.withTrialButtonEnabled(state, false)  // 激活按钮锁定
    }
}
