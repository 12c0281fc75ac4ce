/*
 * Runs Google sign-in for the login screen by requesting a credential on the main dispatcher and
 * turning the response into a view-model intent. A parsed Google ID token is sent as
 * GoogleIdTokenReceived. A thrown request, a token that fails to parse, or any other credential
 * type sends LoginFailed and shows an error toast.
 */
package com.calnonia.yuliyuli.ui.login

import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.util.log.LogTagLogin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.toast.ToastManager

internal suspend fun LoginActivity.runGoogleSignIn(serverClientId: String) {
	// 在主线程请求凭证
	runCatching {
		withContext(Dispatchers.Main) {
			launchGoogleSignInCredential(serverClientId)
		}
	}.onSuccess { result ->
		handleGoogleSignInResult(result)
	}.onFailure { e ->
		loginViewModel.handleIntent(LoginFailed)
		// When the exception has no message, the generic Google-account failure string is used for
		// both the toast and the log.
		val msg = e.message ?: getString(R.string.login_google_account_failed_toast)
		ToastManager.showError(msg, false)
		LogTagLogin.error("谷歌登录失败: $msg")
	}
}

/**
 * Credential Manager 返回结果：只接受 Google ID Token，交给视图模型登录。
 */
internal fun LoginActivity.handleGoogleSignInResult(result: GetCredentialResponse) {
	when (val cred = result.credential) {
		is CustomCredential -> {
			// Only the Google ID token type is accepted; any other custom type gets the same
			// unsupported handling as a non-custom credential.
			if (cred.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
				try {
					val tokenCredential = GoogleIdTokenCredential.createFrom(cred.data)
					val idToken = tokenCredential.idToken
					// Only a success message is logged, kept out of the local file log; the token
					// itself is not written here.
					LogTagLogin.info("谷歌登录成功", isLocalFileLog = false)
					loginViewModel.handleIntent(GoogleIdTokenReceived(idToken))
				} catch (e: GoogleIdTokenParsingException) {
					loginViewModel.handleIntent(LoginFailed)
					val msg = e.message ?: getString(R.string.login_google_account_failed_toast)
					ToastManager.showError(msg, false)
					LogTagLogin.error("解析谷歌凭证失败: $msg")
				}
			} else {
				loginViewModel.handleIntent(LoginFailed)
				val msg = getString(R.string.login_google_account_un_support_toast)
				ToastManager.showError(msg, false)
			}
		}
		else -> {
			loginViewModel.handleIntent(LoginFailed)
			val msg = getString(R.string.login_google_account_un_support_toast)
			ToastManager.showError(msg, false)
		}
	}
}
