/*
 * Signs a user into Firebase Auth with a Google ID token or an email sign-in link, then turns the
 * signed-in Firebase user into a LoginTokenRemoteResponse holding an ID token, uid, email and
 * new-account flags. Both sign-in paths switch to the main dispatcher, sign in through the private
 * suspending bridge, then await the user's ID token. getCurrentUserToken builds the same response
 * from an existing session. The email saved for a pending link sign-in is read from
 * DataStoreManager.
 */
package com.calnonia.yuliyuli.data.login.source

import android.content.Context
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.calnonia.yuliyuli.core.store.DataStoreManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class FirebaseAuthDataSourceImpl(
    context: Context,
    private val auth: FirebaseAuth,
    val store: DataStoreManager
) {

    // Bridges the Firebase sign-in task into a cancellable suspension.
    private suspend fun signInWithCredential(credential: AuthCredential): AuthResult =
        suspendCancellableCoroutine { continuation ->
            auth.signInWithCredential(credential)
                .addOnSuccessListener { result -> continuation.resume(result) }
                .addOnFailureListener { e -> continuation.resumeWithException(e) }
        }

    suspend fun signInWithGoogleIdToken(googleIdToken: String): LoginTokenRemoteResponse =
        withContext(Dispatchers.Main) {
            // Only the ID token is passed, so the credential carries no access token.
            val credential = GoogleAuthProvider.getCredential(googleIdToken, null)
            val result = signInWithCredential(credential)
            // A missing user is thrown as an exception from the suspend call, not returned as
            // null.
            val user = result.user ?: throw IllegalStateException("Firebase user not found")
            // newAccount and registered are always opposites; if additionalUserInfo is null, the
            // user counts as existing, so newAccount is false and registered is true. Passing
            // false to getIdToken does not force a token refresh.
            LoginTokenRemoteResponse(
                idToken = user.getIdToken(false).await().token
                    ?: throw IllegalStateException("Firebase ID token not found"),
                accountId = user.uid,
                email = user.email,
                newAccount = result.additionalUserInfo?.isNewUser ?: false,
                registered = !(result.additionalUserInfo?.isNewUser ?: false)
            )
        }

    suspend fun signInWithEmailLink(email: String, emailLink: String): LoginTokenRemoteResponse =
        withContext(Dispatchers.Main) {
            val credential = EmailAuthProvider.getCredentialWithLink(email, emailLink)
            val result = signInWithCredential(credential)
            val user = result.user ?: throw IllegalStateException("Firebase user not found")
            LoginTokenRemoteResponse(
                idToken = user.getIdToken(false).await().token
                    ?: throw IllegalStateException("Firebase ID token not found"),
                accountId = user.uid,
                email = user.email,
                newAccount = result.additionalUserInfo?.isNewUser ?: false,
                registered = !(result.additionalUserInfo?.isNewUser ?: false)
            )
        }

    suspend fun getCurrentUserToken(): LoginTokenRemoteResponse? =
        withContext(Dispatchers.Main) {
            // Returns null when nobody is signed in, instead of throwing.
            val user = auth.currentUser ?: return@withContext null
            // An existing session has no sign-in result, so it is always reported as registered
            // and not new.
            LoginTokenRemoteResponse(
                idToken = user.getIdToken(false).await().token
                    ?: throw IllegalStateException("Firebase ID token not found"),
                accountId = user.uid,
                email = user.email,
                newAccount = false,
                registered = true
            )
        }

    suspend fun getEmailLinkPendingEmail(): String? {
        // first() reads only the current stored value, and an empty string counts as no pending
        // email.
        return store.getString(EMAIL_LINK_PENDING_EMAIL_KEY).first().takeIf { it.isNotEmpty() }
    }

    private companion object {
        const val EMAIL_LINK_PENDING_EMAIL_KEY = "email_link_pending_email"
    }
}
