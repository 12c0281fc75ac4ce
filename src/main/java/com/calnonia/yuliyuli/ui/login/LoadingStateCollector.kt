/*
 * Collects flow values in one of two modes: either it shows or dismisses the LoginActivity loading
 * dialog from Boolean values, or it turns each LoginState into its isLoginLoading flag and passes
 * that to another collector.
 */
package com.calnonia.yuliyuli.ui.login

import app.helper.AppUtils.Companion.showLoadingDialog
import kotlinx.coroutines.flow.FlowCollector

/**
 * mode 为 0 时根据加载状态显示或关闭加载框，否则把 LoginState 映射为加载状态后转发给下游
 * */
internal class LoadingStateCollector(
    private val mode: Int,
    private val target: Any
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 requires a Boolean value and a LoginActivity target; any other type
                // throws at these casts.
                val loading = value as Boolean
                val activity = target as LoginActivity
                if (loading) {
                    // A new dialog is created only when none is showing; a stale hidden dialog is
                    // dismissed and cleared first, so two dialogs never coexist.
                    if (activity.loadingDialog?.isShowing != true) {
                        activity.loadingDialog?.dismiss()
                        activity.loadingDialog = null
                        activity.loadingDialog = showLoadingDialog(activity)
                    }
                } else {
                    activity.loadingDialog?.dismiss()
                    activity.loadingDialog = null
                }
            }

            else -> {
                (target as FlowCollector<Any?>).emit((value as LoginState).isLoginLoading)
            }
        }
    }
}
