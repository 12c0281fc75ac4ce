/*
 * Sends a mock role-relation upgrade signal for the logged-in user and reports the outcome through
 * toasts and the route log. It reads the user id from the local user data source, picks a base URL
 * from the chat debug manager's environment setting, and posts a JSON MockSignalRequest through
 * the ApiService's Ktor client. Every toast call is switched to the Main dispatcher, while the
 * request itself runs on the caller's context. Any Exception is caught, logged as a warning and
 * shown as an error toast.
 */
package com.calnonia.yuliyuli.debug

import com.calnonia.yuliyuli.ApplicationComponentImpl
import com.calnonia.yuliyuli.core.util.log.RouteLogTag
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import io.ktor.client.call.body
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.toast.ToastManager

internal suspend fun ApplicationComponentImpl.requestMockRoleRelationUpgradeSignal() {
    try {
        // A missing user, a null userId and a stored id of 0 all collapse to "0", which the next
        // check treats as not logged in.
        val userId = userLocalDataSourceProvider.get().userInfo.first()?.userId?.toString() ?: "0"
        if (userId == "0") {
            withContext(Dispatchers.Main) {
                ToastManager.showError(
                    "\u672a\u83b7\u53d6\u5230 userId\uff0c\u8bf7\u5148\u767b\u5f55",
                    shortDuration = false
                )
            }
            // Returning here means no request is built and no network call is made.
            return
        }

        val mockRequest = MockSignalRequest(
            userId = userId
        )

        // Without a debug manager the test environment is used
        val debugManager = ChatAction.debugManager
        val environmentSpecific = if (debugManager?.isUseTestEnvironment() ?: true) "https://test.app.example/web" else "https://app.example/web"
        val url = "$environmentSpecific/test/role-relation-upgrade-popup-signal"

        // If the provider yields a different type, the cast throws and the catch block reports it
        // as an error toast.
        val apiService = apiServiceProvider.get() as ApiService
        val response = apiService.httpClient.preparePost(url) {
            contentType(ContentType.Application.Json)
            setBody<Any>(mockRequest)
        }.execute()
        // The body is read as plain text only so it can be written to the route log below.
        val responseText = response.body<String>()

        withContext(Dispatchers.Main) {
            RouteLogTag.route.info("mock\u4fe1\u53f7\u8bf7\u6c42\u6210\u529f: ${responseText}", false)
            ToastManager.showInfo("mock\u4fe1\u53f7\u53d1\u9001\u6210\u529f\uff0c\u7b49\u5f85\u5f39\u7a97...")
        }
    } catch (e: Exception) {
        // The warning is logged before switching to Main, on whatever dispatcher the caller used.
        RouteLogTag.route.warn("mock\u4fe1\u53f7\u8bf7\u6c42\u5f02\u5e38: ${e.message}")
        withContext(Dispatchers.Main) {
            ToastManager.showError("\u8bf7\u6c42\u5f02\u5e38: ${e.message}", shortDuration = false)
        }
    }
}
