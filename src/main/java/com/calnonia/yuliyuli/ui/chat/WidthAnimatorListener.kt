/*
 * Resizes a voice message's progress bar by setting its layout width to each Int value from a
 * ValueAnimator.
 */
package com.calnonia.yuliyuli.ui.chat

import android.animation.ValueAnimator
import android.view.View

class WidthAnimatorListener(val holder: ChatVoiceViewHolder) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Int
        val view = holder.binding.voiceProgress
        val layoutParams = view.layoutParams
        // Frames with an unchanged width skip reassigning the layout params, avoiding a needless
        // layout pass.
        if (layoutParams.width != animatedValue) {
            layoutParams.width = animatedValue
            view.layoutParams = layoutParams
        }
    }
}
