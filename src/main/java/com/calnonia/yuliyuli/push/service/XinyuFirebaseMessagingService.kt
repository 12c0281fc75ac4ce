/*
 * Receives FCM messages, requires a non-empty data map, builds a PushPayload from pushId, traceId
 * and url, and resolves title and body with data values preferred over the notification block. It
 * then hands the message, title, body and payload to PushNotificationHelper for display.
 * onNewToken reports refreshed tokens through PushRepository on an IO scope that onDestroy
 * cancels.
 */
package com.calnonia.yuliyuli.push.service

import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.messaging.RemoteMessage
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.push.data.repository.PushRepository
import com.calnonia.yuliyuli.push.model.PushPayload
import com.calnonia.yuliyuli.push.notification.PushNotificationHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Firebase Cloud Messaging 消息服务
 *
 * 处理接收来自 Firebase 的远程消息并展示通知，同时注册刷新后的 Token。
 */
@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class XinyuFirebaseMessagingService : Hilt_XinyuFirebaseMessagingService() {

    @Inject
    lateinit var pushRepository: PushRepository
    @Inject
    lateinit var notificationHelper: PushNotificationHelper
    /**
     * 当收到 FCM 消息时调用
     */
    override fun onMessageReceived(message: RemoteMessage) {
        LogTagNetwork.info("FCM message received, data keys: ${message.data.keys}")

        // 优先取 data payload（Firebase Console 的 Custom data 会写入这里）
        val payload = message.data
        // 如果 payload 为空，忽略
        if (payload.isEmpty()) {
            // A message with a notification block but no data is dropped by this method and never
            // reaches the helper.
            LogTagNetwork.error("FCM message data is empty, ignoring")
            return
        } else {
            LogTagNetwork.info("Push content: message.notification ${message.notification}")
        }
        // 解析推送 payload（pushId/traceId/url 均来自 data）
        val pushPayload = PushPayload(
            payload["pushId"] ?: "",
            payload["traceId"] ?: "",
            payload["url"]
        )

        // At this point a missing pushId or traceId is an empty string, while a missing url stays
        // null.
        LogTagNetwork.info("Push url: ${pushPayload.url}")

        // 标题和正文：data 优先，降级到 notification payload
        val title = payload["title"] ?: message.notification?.title ?: "心屿"
        val body = payload["body"] ?: message.notification?.body ?: ""

        LogTagNetwork.info("Notification content: title='$title', body='$body'")

        // 展示通知，点击时跳转
        notificationHelper.showNotification(message, title, body, pushPayload)

        LogTagNetwork.info("Notification displayed for pushId=${pushPayload.pushId}")
    }

    /**
     * 当 FCM Token 刷新时调用
     * 将新 Token 上报给后端
     */
    override fun onNewToken(token: String) {
        // Only the first 10 characters of the token reach the log.
        LogTagNetwork.info("FCM token refreshed: ${token.take(10)}...")
        scope.launch {
            // permissionStatus is a fixed value here rather than a value read from the device.
            pushRepository.registerToken(
                token = token,
                permissionStatus = "authorized"
            )
        }
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any token registration still running when the service is destroyed.
        scope.cancel()
    }
}
