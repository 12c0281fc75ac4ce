/*
 * Turns each emitted Result into settings-screen events. A result is read as an account-deletion
 * outcome when kind is 0 and as a logout outcome otherwise. Success clears session data through
 * the view model and sends LogoutEvent, while failure sends a ShowToast and a failed logout is
 * also logged.
 */
package com.calnonia.yuliyuli.ui.mine.setting

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.util.log.LogTagLogin
import com.calnonia.yuliyuli.presence.model.PresenceEventType
import kotlinx.coroutines.flow.FlowCollector
import app.util.Utils

class SettingEventCollector(
    private val viewModel: SettingViewModel,
    private val kind: Int
) : FlowCollector<Result<*>> {

    override suspend fun emit(result: Result<*>) {
        when (kind) {
            0 -> {
                // 注销账号结果
                if (result.isFailure) {
                    // 删除失败
                    val error = result.exceptionOrNull()
                    // The toast shows the exception's own message, and falls back to the localized
                    // text when there is no exception or the exception has no message.
                    viewModel.sendEvent(
                        ShowToast(
                            message = error?.message
                                ?: Utils.getFormattedString(StringResources.setting_delete_account_failed_toast)
                        )
                    )
                } else {
                    // 删除成功，清除本地登录态
                    viewModel.userLocalDataSource.clearLoginState()
                    // Login state is cleared before LogoutEvent is sent, and this branch reports
                    // no presence event and does no Firebase sign-out.
                    viewModel.sendEvent(LogoutEvent)
                }
            }
            else -> {
                // 登出结果
                if (result.isSuccess) {
                    // 上报登出 Presence 事件
                    viewModel.presenceManager.reportEventForCurrentState(PresenceEventType.LOGOUT)
                    // 退出 Firebase 登录
                    val firebaseAuth = FirebaseAuth.getInstance()
                    // The presence event is reported before Firebase sign-out, and LogoutEvent is
                    // sent only after both.
                    firebaseAuth.signOut()
                    viewModel.sendEvent(LogoutEvent)
                } else {
                    // 登出失败
                    viewModel.sendEvent(
                        ShowToast(
                            message = Utils.getFormattedString(StringResources.logout_failed_toast)
                        )
                    )
                    val logMessage = "\u767b\u51fa\u5931\u8d25: ${Log.getStackTraceString(result.exceptionOrNull())}"
                    LogTagLogin.warn(logMessage)
                }
            }
        }
    }
}
