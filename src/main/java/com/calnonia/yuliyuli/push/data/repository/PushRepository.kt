/*
 * Gates push-token registration behind a login check that reads in-memory user state first and
 * persisted datastore values second. registerToken runs that check before anything else, and when
 * it fails it returns a local ApiResponse with code 1002 instead of calling the remote source.
 */
package com.calnonia.yuliyuli.push.data.repository

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.push.data.source.PushRemoteDataSourceImpl
import kotlinx.coroutines.flow.first

class PushRepository(
    val remoteDataSource: PushRemoteDataSourceImpl,
    private val userLocalDataSource: UserLocalDataSourceImpl
) {
    /**
     * True if in-memory consent is done and the token is non-blank; otherwise the stored
     * "is_logged_in" must be true and the stored "auth_token" non-blank, and consent is not
     * checked. For example, consent false with a stored flag true and token "abc" gives true.
     */
    suspend fun hasValidLoginSession(): Boolean {
        // In-memory state first, then fall back to the persisted store
        if (userLocalDataSource.dataConsentDone.value && userLocalDataSource.authToken.value.isNotBlank()) {
            return true
        }

        // first() takes only the current stored value.
        val isLoggedIn = userLocalDataSource.dataStoreManager.getBoolean(
            "is_logged_in",
            false
        ).first()
        // The token is read only when the flag is true.
        if (!isLoggedIn) return false

        val token = userLocalDataSource.dataStoreManager.getString("auth_token").first()
        return token.isNotBlank()
    }

    suspend fun registerToken(
        token: String,
        permissionStatus: String
    ): ApiResponse<Unit> {
        if (!hasValidLoginSession()) {
            LogTagNetwork.info("FCM token registration skipped: user not logged in", false)
            return ApiResponse(1002, "用户未登录", null)
        }
        return remoteDataSource.registerToken(token, permissionStatus)
    }
}
