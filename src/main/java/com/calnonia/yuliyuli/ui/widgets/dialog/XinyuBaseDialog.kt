/*
 * Fixes the build order for centered dialogs. The final onCreate inflates content through
 * createContentView, styles the window, and calls bindViews last, so subclasses bind into views
 * that already exist.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

/**
 * 基础 Dialog，提供统一的创建流程
 */
abstract class XinyuBaseDialog(
    context: Context,
) : Dialog(context) {
    /**
     * 创建内容视图
     */
    abstract fun createContentView(): View

    /**
     * 获取Dialog宽度（px）
     */
    abstract fun getDialogWidth(): Int

    /**
     * 绑定视图
     */
    open fun bindViews() {}

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contentView = createContentView()
        setContentView(contentView)

        // Back press and outside touch dismiss the dialog only when this instance is an
        // EditMessageDialog. Every other subclass must be dismissed from code.
        setCancelable(this is EditMessageDialog)
        setCanceledOnTouchOutside(this is EditMessageDialog)

        // If there is no window, the width, dim and gravity settings are skipped, but bindViews
        // still runs.
        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            // FLAG_DIM_BEHIND is what makes the dimAmount of 0.8 darken the screen behind the
            // dialog.
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            attributes = attributes?.apply {
                width = getDialogWidth()
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                dimAmount = 0.8f
            }
        }

        bindViews()
    }
}
