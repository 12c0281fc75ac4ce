/*
 * Zero-argument callback that sends a fixed MainIntent to MainActivity's view model chosen by
 * kind: 2 and 3 each map to an intent, and any other kind does nothing.
 */
package com.calnonia.yuliyuli.ui.main

/**
 * 主页弹窗的完成回调：kind 2 为推荐角色开聊之后，kind 3 为身份卡领取之后。
 */
class MainActionCallback(
    private val activity: MainActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> activity.mainViewModel.value.handleIntent(CheckMemberStatusAfterRecommend)
            3 -> activity.mainViewModel.value.handleIntent(IdentityCardClaimed)
        }
    }
}
