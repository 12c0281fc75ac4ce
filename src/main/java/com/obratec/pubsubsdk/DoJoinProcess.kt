/*
 * Sends a user login request over the service's socket connection and reports the outcome to an
 * OperationCallback. The calling coroutine suspends until the SocketCallback resumes it with a
 * RequestResult. A success whose data is true maps to onSuccess, and anything else maps to onFail.
 * If the service has no connection or no login info, the function returns without calling back at
 * all.
 */
package com.obratec.pubsubsdk

import XMC.Base.Interface.UserLoginReq
import app.im.callback.ImCallbackHandler
import app.callbacks.OperationCallback
import com.squareup.wire.Message
import com.obratec.pubsubsdk.http.RequestResult
import com.obratec.pubsubsdk.socketconn.SocketCallback
import com.obratec.ting.android.im.core.utils.output.IMCoreOutputUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import app.im.message.ImRequestOptions
import protocol.ImRequest
import com.obratec.pubsubsdk.http.ErrorResult
import com.obratec.pubsubsdk.http.RequestSuccess

suspend fun doJoinProcess(service: XmPubSubService, callback: OperationCallback) {
    val connection = service.connection ?: return
    val loginInfo = service.loginInfo ?: return

    val result = suspendCoroutine<RequestResult<Boolean>> {
        // 等待服务器响应，变成可挂起的异步操作
        val done = AtomicBoolean(false)
        val loginReq = UserLoginReq.Builder()
            .sdk_version("0.0.15")
            .app_version(loginInfo.appVersion)
            .app_id(loginInfo.appId)
            .client_type(loginInfo.clientType)
            .user_id(loginInfo.userId)
            .nickname(loginInfo.nickname)
            .token(loginInfo.token)
            .device_id(loginInfo.deviceId)
            .client_time(System.currentTimeMillis())
            .hb_interval(if (loginInfo.hbInterval > 0) loginInfo.hbInterval else 210)
            .extend(loginInfo.extend)
            .build()
        val message: Message<*, *> = loginReq
        val request =
            ImRequest(UserLoginReq::class.java.name, message.encode()).apply {
                type = 3
            }
        val cb = SocketCallback(done, it, 0)
        val requestSender = connection.requestSender
        if (requestSender != null) {
            val cbAdapter = ImCallbackHandler(cb, 11)
            requestSender.send(request, ImRequestOptions.LOGIN, cbAdapter)
        } else {
            // With no request sender, the error code 10001 goes through the same callback that
            // holds the continuation, so both branches finish through one path.
            cb.onError(
                10001,
                IMCoreOutputUtil.getErrorMessage(10001)
            )
        }
    }

    if (result is RequestSuccess && (result.data as Boolean?) == true) {
        callback.onSuccess()
    } else {
        // Results that are neither a true success nor an ErrorResult, such as a success with false
        // or null data, report code 0 and an empty message.
        val remoteError = result as? ErrorResult
        val errorCode = remoteError?.code ?: 0
        val errorMessage = remoteError?.message ?: ""
        callback.onFail(errorCode, errorMessage)
    }
}
