/*
 * Drives FCM token registration for the push screen's MVI state. handleIntent turns permission
 * results and explicit register requests into calls to registerFcmToken. That method fetches the
 * Firebase token and sends it with an authorized or denied status through PushRepository. It then
 * folds the outcome into PushState and emits a TokenRegistered or TokenRegisterFailed effect. The
 * isRegistering flag and isTokenRegistered skip calls while one is running or after one has
 * succeeded. A failure or a fresh permission grant clears the registered mark.
 */
package com.calnonia.yuliyuli.push.ui

import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.push.data.repository.PushRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import effects.PushEffect
import intents.PushIntent
import javax.inject.Inject
import kotlinx.coroutines.launch
import effects.TokenRegistered
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import mvi.BaseViewModel

@HiltViewModel
class PushViewModel @Inject constructor(
    private val pushRepository: PushRepository
) : BaseViewModel<PushState, PushEffect>() {

    /**
     * Lives outside PushState; it is set synchronously and cleared in finally, so calls made while
     * a registration is still awaiting are skipped.
     */
    private var isRegistering = false

    override fun createInitialState(): PushState = PushState()

    fun handleIntent(intent: PushIntent) {
        Timber.tag(PushViewModel::class.java.simpleName)
        Timber.d("handleIntent $intent")

        when (intent) {
            is OnPermissionResult -> {
                // Inside copy, isPermissionGranted still holds the old value, so the mark survives
                // unless permission goes from not granted to granted. Example: registered while
                // denied gives true && (false || !true), which is false, so the registerFcmToken
                // call below is not skipped and reports authorized.
                reduce {
                    copy(
                        isPermissionGranted = intent.granted,
                        isTokenRegistered = isTokenRegistered && (isPermissionGranted || !intent.granted)
                    )
                }
                if (intent.granted) {
                    registerFcmToken()
                }
            }
            is RegisterToken -> {
                registerFcmToken()
            }
        }
    }

    fun registerFcmToken() {
        // 去重：防止同一会话内重复注册
        if (isRegistering || state.value.isTokenRegistered) {
            LogTagNetwork.info(
                "FCM token registration skipped: isRegistering=$isRegistering, isTokenRegistered=${state.value.isTokenRegistered}",
                false
            )
            return
        }
        // Set before launching so a second call arriving before the coroutine starts already sees
        // it.
        isRegistering = true

        viewModelScope.launch {
            try {
                // await suspends until the Firebase task finishes and throws on failure, sending
                // control to the catch below.
                val token = FirebaseMessaging.getInstance().token.await()
                // Stored even if the server call later fails.
                reduce { copy(fcmToken = token) }
                LogTagNetwork.info("FCM token obtained", false)

                // 根据权限状态设置 pushStatus
                val pushStatus = if (state.value.isPermissionGranted) "authorized" else "denied"

                // pushStatus is read once here; a later permission grant clears isTokenRegistered,
                // so registration runs again and the server receives the new value.
                val response = pushRepository.registerToken(token, pushStatus)
                if (response.isSuccess) {
                    reduce { copy(isTokenRegistered = true) }
                    sendEffect(TokenRegistered)
                    LogTagNetwork.info("FCM token registered successfully", false)
                } else {
                    val errorMsg = response.message
                    // 错误码1002：直接标记为已注册
                    if (response.code == 1002) {
                        // Unlike real success, no TokenRegistered effect is emitted here.
                        reduce { copy(isTokenRegistered = true) }
                        LogTagNetwork.info("FCM token registration skipped: $errorMsg", false)
                    } else {
                        // Clearing the mark lets a later RegisterToken intent or permission grant
                        // retry.
                        reduce { copy(isTokenRegistered = false) }
                        sendEffect(TokenRegisterFailed(errorMsg ?: "注册失败"))
                        LogTagNetwork.warn("FCM token register failed: $errorMsg")
                    }
                }
            } catch (e: Exception) {
                reduce { copy(isTokenRegistered = false) }
                LogTagNetwork.warn("FCM token register error: ${e.message}")
                sendEffect(TokenRegisterFailed(e.message ?: "未知错误"))
            } finally {
                // Runs on success, failure and exception alike, so the guard is released on every
                // outcome.
                isRegistering = false
            }
        }
    }
}
