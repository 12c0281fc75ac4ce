/*
 * Sizes placeholder views in WebViewActivity to match the system bar insets. Type 0 sets
 * statusBarSpace's height to the status bar top inset. Any other type sets
 * navigationBarPlaceholder's height to the navigation bar bottom inset.
 */
package com.calnonia.yuliyuli.ui.webview

import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * 根据 [type] 将系统栏高度应用到占位视图：0 为状态栏，其他为导航栏。
 */
class WindowInsetsListener(
    private val activity: WebViewActivity,
    private val type: Int,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        when (type) {
            0 -> {
                val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val statusBarSpace = activity.statusBarSpace
                val layoutParams = statusBarSpace.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = statusBarHeight
                // Reassigning layoutParams makes the view lay out again with the new height; for
                // example, a 72px status bar inset gives a 72px-tall space.
                statusBarSpace.layoutParams = layoutParams
            }

            else -> {
                val navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                val navigationBarPlaceholder = activity.navigationBarPlaceholder
                val layoutParams = navigationBarPlaceholder.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = navigationBarHeight
                navigationBarPlaceholder.layoutParams = layoutParams
            }
        }
        // The insets are returned unconsumed, so other handlers still receive them.
        return insets
    }
}
