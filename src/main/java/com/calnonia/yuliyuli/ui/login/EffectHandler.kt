/*
 * Turns one-shot login effects from the ViewModel into actions on the activity: toasts, a ban
 * notice, navigation, push token registration, or starting Google or Apple sign-in. Google results
 * go back through the activity's handleGoogleSignInResult, and Apple results go through
 * LoginSuccessHandler and LoginFailureHandler. A failed or misconfigured Google attempt sends
 * LoginFailed to the ViewModel and shows an error toast.
 */
package com.calnonia.yuliyuli.ui.login

import android.content.Intent
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.util.log.LogTagLogin
import com.calnonia.yuliyuli.push.ui.RegisterToken
import com.calnonia.yuliyuli.ui.webview.WebViewActivity
import com.calnonia.yuliyuli.ui.widgets.dialog.NoticeDialog
import kotlinx.coroutines.launch
import app.toast.ToastManager

internal class

EffectHandler(private val activity: LoginActivity) {

    // The Google request is launched in the activity's lifecycleScope, so it does not depend on
    // the collecting coroutine that calls handle.
    suspend fun handle(effect: LoginStateBase) {
        when (effect) {
            // ========== 对话框效果 ==========

            is ShowToast -> {
                // succeed is a nullable Boolean: true shows an info toast, false shows an error
                // toast, and null shows a neutral notice.
                val succeed = effect.succeed
                if (succeed == true) {
                    ToastManager.showInfo(effect.message, effect.short)
                } else if (succeed == false) {
                    ToastManager.showError(effect.message, effect.short)
                } else {
                    ToastManager.showNotice(effect.message, effect.short)
                }
            }

            // 账号被封禁
            is AccountBanned -> {
                val dialog = NoticeDialog(
                    activity,
                    0,
                    activity.getString(R.string.account_banned_dialog_title),
                    activity.getString(R.string.account_banned_dialog_subtitle),
                    activity.getString(R.string.account_banned_dialog_contact)
                )
                dialog.callback = { }
                dialog.show()
            }

            // ========== 页面导航效果 ==========

            // 导航到隐私政策页面
            is NavigateToPrivacyPage -> {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("extra_url", effect.url)
                activity.startActivity(intent)
            }

            // 导航到主页面
            is NavigateToMainRoute -> activity.navigateToMain()

            is NavigateToProfileGuide -> activity.routeByGuideStatus(effect.status)

            is NavigateToDataConsent -> activity.navigateToDataConsent(effect.nextAction, effect.status, effect.consent)

            // ========== 登录效果 ==========

            is LaunchGoogleSignIn -> {
                val webClientId = activity.getString(R.string.default_web_client_id)

                // With a blank web client ID the sign-in is never started: LoginFailed goes to the
                // ViewModel, an error toast appears, and return leaves handle.
                if (webClientId.isBlank()) {
                    activity.loginViewModel.handleIntent(LoginFailed)
                    ToastManager.showError(activity.getString(R.string.login_google_account_config_error_toast), false)
                    return
                }

                launchGoogleSignIn(activity, webClientId)
            }

            is LaunchAppleSignIn -> {
                val firebaseAuth = FirebaseAuth.getInstance()

                // 一小时内未完成的 Apple 登录结果
                val pendingResult = firebaseAuth.pendingAuthResult

                // An Apple sign-in that is still pending is resumed instead of being started
                // again, unless the activity has flagged an Apple login error.
                if (pendingResult != null && !activity.hasAppleLoginError) {
                    pendingResult
                        .addOnSuccessListener { result -> LoginSuccessHandler(activity, 0).invoke(result) }
                        .addOnFailureListener(LoginFailureHandler(activity, 0))
                    return
                }

                // A pending result with the error flag set is not resumed; the flag is cleared so
                // that a later attempt can resume pending results again.
                if (pendingResult != null) {
                    activity.hasAppleLoginError = false
                }

                LogTagLogin.error("苹果登录：唤起登录页", false)

                val provider = OAuthProvider.newBuilder("apple.com").build()
                // This is set before the provider flow opens, because that flow leaves this
                // activity and stops it.
                activity.shouldResetOnStop = true
                firebaseAuth.startActivityForSignInWithProvider(activity, provider)
                    .addOnSuccessListener { result -> LoginSuccessHandler(activity, 1).invoke(result) }
                    .addOnFailureListener(LoginFailureHandler(activity, 0))
            }

            is RequestPushPermission -> {
                activity.pushViewModel.handleIntent(RegisterToken.INSTANCE)
            }
        }
    }

    // Builds a Credential Manager request with one Google ID option that lists every Google
    // account, not only accounts already authorized, and never auto-selects one. It then passes
    // the response to the activity.
    private fun launchGoogleSignIn(activity: LoginActivity, serverClientId: String) {
        activity.lifecycleScope.launch {
            try {
                val googleIdOption = GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(false)
                    .setServerClientId(serverClientId)
                    .setAutoSelectEnabled(false)
                    .build()

                val credentialRequest = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()

                // getCredential suspends until the user picks an account or the request fails.
                // Because it runs in lifecycleScope, it is cancelled when the activity is
                // destroyed.
                val result = CredentialManager.create(activity).getCredential(activity, credentialRequest)
                activity.handleGoogleSignInResult(result)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other exception, such as the user dismissing the picker or no credential
                // being available, is reported the same way as a blank client ID.
                activity.loginViewModel.handleIntent(LoginFailed)
                ToastManager.showError(activity.getString(R.string.login_google_sign_in_failed_simple_toast), false)
            }
        }
    }
}
