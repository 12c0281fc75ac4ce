package com.calnonia.yuliyuli.data.login.source

import util.Utils
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.calnonia.yuliyuli.AppStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 封装对 FirebaseAuth 的调用（Firebase SDK 属于 data 层）
 */
class FirebaseAuthDataSourceImpl(
    private val auth: FirebaseAuth, private val store: FirebaseFirestore
) {

    // 获取当前用户的 Token 结果（可能为 null）
    suspend fun getCurrentUserToken(): GetTokenResult? = withContext(Dispatchers.IO) {
        // With no signed-in user this returns null without requesting a token.
        val user = auth.currentUser ?: return@withContext null
        suspendCancellableCoroutine<GetTokenResult?> { continuation ->
            val idToken = user.getIdToken(false)
            // Passing false reuses the cached token unless it has expired; a task failure is
            // rethrown to the caller.
            idToken.addOnSuccessListener { continuation.resume(it) }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }
    }

    suspend fun getEmailLinkPendingEmail(): String? = TODO()

    /**
     * 使用用户的电子邮件地址和 emailLink 登录。
     *
     * @param email 要进行身份验证的用户的电子邮件地址。
     * @param emailLink sendSignInLinkToEmail（String，ActionCodeSettings）发送给用户的链接。
     * @return FirebaseUser：经过身份验证的用户。
     * @throws IllegalArgumentException 如果 emailLink 不是有效的电子邮件登录链接。请在调用此函数之前使用 isSignInWithEmailLink（String） 进行确定。
     */
    suspend fun signInWithEmailLink(email: String, emailLink: String): FirebaseUser = withContext(Dispatchers.IO) {
        val credential = EmailAuthProvider.getCredentialWithLink(email, emailLink)
        val result = signInWithCredential(credential)

        // A null result gets the email-specific message; a result with no user gets the generic
        // unknown-account message.
        result?.user ?: run {
            throw if (result == null) Exception(Utils.getFormattedString(AppStrings.login_email_failed_toast))
            else Exception(Utils.getFormattedString(AppStrings.login_unknow_account_failed_default_toast))
        }
    }

    /**
     * 使用 Firebase 身份验证凭据登录
     *
     * @param idToken 谷歌登录返回的 ID 令牌
     * @return FirebaseUser：经过身份验证的用户。
     */
    suspend fun signInWithGoogleIdToken(idToken: String): FirebaseUser = withContext(Dispatchers.IO) {
        // Only the ID token is used; the access token is passed as null.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        val result = signInWithCredential(credential)

        // Same split as the email path: a null result versus a result without a user.
        result?.user ?: run {
            throw if (result == null) Exception(Utils.getFormattedString(AppStrings.login_google_account_failed_toast))
            else Exception(Utils.getFormattedString(AppStrings.login_unknow_account_failed_default_toast))
        }
    }

    private suspend fun signInWithCredential(credential: AuthCredential): AuthResult? {
        return auth.signInWithCredential(credential).awaitTask()
    }
}
