/*
 * Base for bottom sheets that use the app's bottom-sheet theme. onCreate inflates getLayoutId()
 * without a parent and sets it as content with the optional getContentLayoutParams. It then makes
 * the sheet non-cancellable and hands the view to onContentViewCreated. onStart installs a
 * BottomSheetShowListener.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calnonia.yuliyuli.StyleRes

abstract class XinyuBottomSheetDialog(
    context: Context,
) : BottomSheetDialog(
    context,
    StyleRes.Theme_XinyuPro_BottomSheetDialog,
) {
    /**
     * 获取布局资源 ID
     */
    abstract fun getLayoutId(): Int

    /**
     * 布局创建完成后执行初始化
     */
    abstract fun onContentViewCreated(view: View)

    /**
     * 获取自定义布局参数（可选覆盖）
     */
    open fun getContentLayoutParams(): ViewGroup.LayoutParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = LayoutInflater.from(context).inflate(getLayoutId(), null)
        setContentView(view, getContentLayoutParams())
        // Neither back press nor outside touch closes the sheet, so subclasses must call dismiss
        // themselves.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        onContentViewCreated(view)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every show, so each show installs a new listener that replaces any
        // earlier one.
        setOnShowListener(BottomSheetShowListener())
    }

}
