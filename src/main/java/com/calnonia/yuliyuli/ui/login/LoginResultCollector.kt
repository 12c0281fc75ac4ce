/*
 * Receives flow emissions for the login screen and dispatches on the kind given at construction: 0
 * handles an email-code login result, 1 another login result, 2 a resend of the verification
 * email, and any other value the first send. Both kinds of successful login end in completeLogin,
 * which persists the session, reports presence and routes onward. Every outcome reaches the screen
 * through viewModel.updateState with LoginActions transitions and through viewModel.sendEvent. The
 * emitted value must match the type that the kind expects, because each branch casts it.
 */
package com.calnonia.yuliyuli.ui.login

import androidx.lifecycle.viewModelScope

import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.core.util.log.LogTagLogin
import com.calnonia.yuliyuli.data.bean.FirebaseLoginRsp
import com.calnonia.yuliyuli.presence.model.PresenceEventType

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

import app.util.Utils.getFormattedString

class LoginResultCollector(private val viewModel: LoginViewModel, private val kind: Int) : FlowCollector<Any?> { override suspend fun emit(value: Any?) { when (kind) {
        0 -> handleResult(value as XinYuResult<*>)
        1 -> handleResult(value as XinYuResult<*>)
        2 -> {
            val result: Result<Unit> = value as Result<Unit>
            if (result.isSuccess) {
                val msg = getFormattedString(R.string.login_email_verify_sent_succeed_toast)
                @Suppress("UNCHECKED_CAST")
                viewModel.updateState { (LoginActions(15) as (LoginState) -> LoginState)(it) }
                viewModel.sendEvent(ShowToast(msg, succeed = true))
                // The previous countdown job is cancelled before the new one is assigned, so a
                // repeated resend does not leave an older countdown running alongside the new one.
                viewModel.countdownJob?.cancel()
                viewModel.countdownJob = viewModel.viewModelScope.launch {
                    viewModel.startCountdown(
                        persist = true,
                        durationSeconds = 60,
                    )
                }
            } else {
                val e: Throwable? = result.exceptionOrNull()
                // Falls back to the localized failure text when there is no exception or when the
                // exception has no message.
                val errorMsg = e?.message ?: getFormattedString(R.string.login_email_verify_sent_failed_toast)
                viewModel.sendEvent(ShowToast(errorMsg, succeed = false))
                LogTagLogin.warn("重新发送邮箱失败: $errorMsg")
            }
        }
        else -> {
            val result = value as Result<Unit>
            if (result.isSuccess) {
                val msg = getFormattedString(R.string.login_email_verify_sent_succeed_toast)
                @Suppress("UNCHECKED_CAST")
                viewModel.updateState { (LoginActions(16) as (LoginState) -> LoginState)(it).copy(emailResendCountdownSeconds = 60) }
                viewModel.countdownJob?.cancel()
                viewModel.countdownJob = viewModel.viewModelScope.launch {
                    viewModel.startCountdown(true, durationSeconds = 60)
                }
                viewModel.sendEvent(ShowToast(msg, succeed = true))
            } else {
                val e: Throwable? = result.exceptionOrNull()
                val errorMsg = e?.message ?: getFormattedString(R.string.login_email_verify_sent_failed_toast)
                viewModel.sendEvent(ShowToast(errorMsg, succeed = false))
                LogTagLogin.warn("发送邮箱失败: $errorMsg")
            }
        }
    } }

    private suspend fun handleResult(value: XinYuResult<*>) {
        when (kind) {
            // Kind 0 goes to email-code handling, and kind 1 or any other kind that reaches here
            // uses the other login handling.
            0 -> handleEmailCodeResult(value)
            else -> handleFirebaseResult(value)
        }
    }

    private suspend fun handleEmailCodeResult(value: XinYuResult<*>) {
        when (value) {
            is XinYuResult.Failure -> {
                @Suppress("UNCHECKED_CAST")
                viewModel.updateState { (LoginActions(14) as (LoginState) -> LoginState)(it) }
                LogTagLogin.warn("邮箱验证码登录失败: (${value.code}) ${value.message}")
                val errorMsg = value.message.ifBlank { getFormattedString(R.string.login_failed_default_toast) }
                viewModel.sendEvent(ShowToast(errorMsg))
            }
            is XinYuResult.Success<*> -> {
                val data = value.value as FirebaseLoginRsp
                // The response carries the session token, so it is not written to the log.
                LogTagLogin.info("邮箱验证码登录成功", false)
                completeLogin(data)
            }
        }
    }

    private suspend fun handleFirebaseResult(value: XinYuResult<*>) {
        when (value) {
            is XinYuResult.Failure -> {
                // This failure code navigates to the role invite screen instead of showing a
                // toast. Other failures show the server message or the default text and leave the
                // state unchanged.
                if (value.code == 4001) {
                    viewModel.sendEvent(NavigateToRoleInvite)
                } else {
                    val errorMsg = value.message.ifBlank { getFormattedString(R.string.login_failed_default_toast) }
                    viewModel.sendEvent(ShowToast(errorMsg))
                }
            }
            is XinYuResult.Success<*> -> {
                val data = value.value as FirebaseLoginRsp
                // The response carries the session token, so it is not written to the log.
                LogTagLogin.info("登录成功", false)
                completeLogin(data)
            }
        }
    }

    internal suspend fun completeLogin(data: FirebaseLoginRsp) {
        viewModel.userLocalDataSource.saveUserLogin(
            userInfo = data.toUserInfo(),
            authToken = data.token,
            archiveId = data.saveId ?: 0L,
        )
        viewModel.presenceManager.reportEventForCurrentState(PresenceEventType.LOGIN)
        // Only a status of exactly 1 counts as onboarded, and any other value routes the user as
        // not onboarded.
        val hasCompletedOnboarding = data.userOnboardStatus == 1
        viewModel.routeAfterLogin(hasCompletedOnboarding)
    }
}
