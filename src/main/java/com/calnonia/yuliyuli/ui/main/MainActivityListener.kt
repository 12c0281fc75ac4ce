/*
 * Connects MainActivity to two framework callbacks. The activity-result callback passes the result
 * code and data to activity.handleResult. The insets listener sets the bottom margin of the root
 * ConstraintLayout to 20dp plus the bottom inset.
 */
package com.calnonia.yuliyuli.ui.main

import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

@Suppress("UNUSED_PARAMETER", "LocalVariableName")
class MainActivityListener(
    private val activity: MainActivity,
    private val REQUEST_CODE: Int
) : ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {

    override fun onActivityResult(result: ActivityResult) {
        when (REQUEST_CODE) {
            0 -> activity.handleResult(result.resultCode, result.data)
            else -> activity.handleResult(result.resultCode, result.data)
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets = windowInsets.getInsets(519)
        // The 20dp part is truncated to whole pixels before the inset is added. For example,
        // density 2.75 gives 55, and a 48px inset makes 103.
        val cardBottomMargin =
            (20 * activity.resources.displayMetrics.density).toInt() + insets.bottom
        val params = (activity.binding.root as ConstraintLayout).layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.bottomMargin = cardBottomMargin
            (activity.binding.root as ConstraintLayout).layoutParams = params
        }
        // Returns the insets unchanged, so they are not consumed here.
        return windowInsets
    }
}
