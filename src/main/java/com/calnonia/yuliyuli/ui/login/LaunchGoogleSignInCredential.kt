/*
 * Builds a request holding a single Google ID option bound to the given server client ID, then
 * suspends on credentialManager until a response arrives. Request failures reach the caller as
 * thrown exceptions.
 */
package com.calnonia.yuliyuli.ui.login

import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import com.google.android.libraries.identity.googleid.GetGoogleIdOption

internal suspend fun LoginActivity.launchGoogleSignInCredential(serverClientId: String): GetCredentialResponse {
	val googleIdOpt = GetGoogleIdOption.Builder()
		.setServerClientId(serverClientId)
		.build()

	val request = GetCredentialRequest.Builder()
		.addCredentialOption(googleIdOpt)
		.build()

	return credentialManager.getCredential(
		context = this@launchGoogleSignInCredential,
		request = request
	)
}
