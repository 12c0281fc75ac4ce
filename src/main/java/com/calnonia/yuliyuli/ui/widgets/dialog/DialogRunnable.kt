/*
 * Runs one deferred dialog action picked by kind. Kind 0 paints IdentityCardDialog's tvIdentity
 * with a horizontal gradient, kind 1 dismisses a ProgressDialog if it is showing, and any other
 * kind invokes target as a DialogButtonAction; a target that does not match its kind fails the
 * cast.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader

class DialogRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val dialog = target as IdentityCardDialog
                // The gradient spans the measured text width; when that width is 0, as with empty
                // text, the view's width is used instead.
                val measuredWidth = dialog.tvIdentity.paint.measureText(dialog.tvIdentity.text?.toString().orEmpty())
                    .takeIf { it > 0f } ?: dialog.tvIdentity.width.toFloat()
                dialog.tvIdentity.paint.shader = LinearGradient(
                    0f, 0f, measuredWidth, 0f,
                    intArrayOf(Color.parseColor("#E9DBFF"), Color.parseColor("#CAA8FF")), null, Shader.TileMode.CLAMP
                )
                dialog.tvIdentity.invalidate()
            }

            1 -> {
                val dialog = target as ProgressDialog
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }

            else -> (target as DialogButtonAction).invoke()
        }
    }
}
