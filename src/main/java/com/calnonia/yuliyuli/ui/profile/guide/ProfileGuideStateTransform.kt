/*
 * Bundles small guide-screen functions behind one (Any?) -> Any? type, with the index choosing the
 * behaviour. Depending on the index, a call sets or clears a loading flag on a ProfileGuideState
 * copy, returns Unit, passes an Int through or negates it, or builds the transition between wizard
 * steps. Index 3 creates further instances with indexes 4, 5 and 6 as offset functions, so those
 * indexes must stay Int-to-Int.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.animation.using
import androidx.compose.ui.unit.IntOffset

/**
 * 引导页使用的一组小函数。
 * 中文说明：按 [index] 更新状态标志、作为空回调，或生成步骤切换动画。
 */
class ProfileGuideStateTransform(val index: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Callers must pass the value type the index expects, or the cast throws
        // ClassCastException. Indexes above 11 fall to the else branch.
        return when (index) {
            0 -> (value as ProfileGuideState).copy(isBlockingLoading = false)
            1 -> Unit
            2 -> Unit
            3 -> {
                val scope = value as AnimatedContentTransitionScope<Int>
                // This is true when moving back, for example from step 3 to step 2. Forward moves
                // use indexes 4 and 5 and backward moves use 6 and 4, so the offset signs flip,
                // and each move animates over 280 ms.
                val toLowerStep = scope.initialState > scope.targetState
                val animationSpec = tween<IntOffset>(280)
                // 两个方向的进入/退出偏移符号相反
                val transform = if (!toLowerStep) {
                    androidx.compose.animation.l(animationSpec, ProfileGuideStateTransform(4) as (Int) -> Int) togetherWith
                        androidx.compose.animation.n(animationSpec, ProfileGuideStateTransform(5) as (Int) -> Int)
                } else {
                    androidx.compose.animation.l(animationSpec, ProfileGuideStateTransform(6) as (Int) -> Int) togetherWith
                        androidx.compose.animation.n(animationSpec, ProfileGuideStateTransform(4) as (Int) -> Int)
                }
                // With clip = false, content may draw outside its bounds while the size animates.
                transform using SizeTransform(clip = false)
            }
            4 -> value as Int
            5 -> -(value as Int)
            6 -> -(value as Int)
            7 -> (value as ProfileGuideState).copy(questionnaireRequesting = true)
            8 -> (value as ProfileGuideState).copy(isAvatarUploading = true)
            9 -> (value as ProfileGuideState).copy(questionnaireRequesting = false)
            10 -> (value as ProfileGuideState).copy(questionnaireRequesting = false)
            11 -> (value as ProfileGuideState).copy(isBlockingLoading = true)
            12 -> (value as ProfileGuideState).copy(isAvatarUploading = false)
            else -> (value as ProfileGuideState).copy(isAvatarUploading = false)
        }
    }
}
