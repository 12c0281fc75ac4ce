/*
 * On every response, checks for HTTP 401. Unless the request is an exempt push token registration,
 * it clears the stored login state in the interceptor's scope and then posts a LoginActivity
 * launch to the handler; the response is then passed on unchanged.
 */
package com.calnonia.yuliyuli.data.api

import android.content.Intent
import com.calnonia.yuliyuli.ui.login.LoginActivity
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.util.pipeline.PipelineContext
import kotlinx.coroutines.launch

internal suspend fun HttpStatusInterceptor.handleResponse(
    pipelineContext: PipelineContext<HttpResponse, Unit>,
    response: HttpResponse
) {
    val statusCode = response.status.value

    // 仅针对 401 处理
    if (statusCode !in 200..299 && statusCode == 401) {
        val isAuthUpdateRequest = response.request.url.encodedPath.endsWith("/app/push/token/register")
        val wasDataConsentDone = userDataSource.dataConsentDone.value
        val hadTokenBefore = userDataSource.authToken.value.isNotBlank()
        // 推送 token 注册请求只有在已同意且已有 token 时才清除登录状态
        val shouldIgnore401 = isAuthUpdateRequest && !(wasDataConsentDone && hadTokenBefore)
        if (!shouldIgnore401) {
            scope.launch {
                // If clearLoginState throws, runCatching drops the error and the login screen is
                // never posted.
                runCatching {
                    userDataSource.clearLoginState()
                    handler.post {
                        val currentActivity = ChatAction.activityRef?.get()
                        // Without a tracked activity the stored context is used, which needs
                        // FLAG_ACTIVITY_NEW_TASK to start an activity.
                        if (currentActivity == null) {
                            val context = this@handleResponse.context
                            val intent = Intent(context, LoginActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                            context.startActivity(intent)
                        } else {
                            val intent = Intent(currentActivity, LoginActivity::class.java)
                            currentActivity.startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    // 继续处理
    pipelineContext.proceedWith(response)
}
