/*
 * Posts a high-importance notification for each incoming push and creates its channel once, when
 * the singleton is built. showNotification puts the payload into a broadcast intent for
 * PushClickReceiver and builds the notification. When the message carries an image URL, it loads
 * that image synchronously through the shared image loader and shows it as the large icon and the
 * expanded picture. The push id's hash gives both the notification id and the pending-intent
 * request code.
 */
package com.calnonia.yuliyuli.push.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.size.Scale
import coil3.toBitmap
import com.google.firebase.messaging.RemoteMessage
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.push.model.PushPayload
import com.calnonia.yuliyuli.push.receiver.PushClickReceiver
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

@Singleton
class PushNotificationHelper @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val channelId = "xinyu_push"
    private val channelName = "消息推送"

    init {
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.description = "心屿推送通知"
        channel.enableVibration(true)
        // Creating a channel whose id already exists keeps the user's channel settings; only its
        // name and description are updated.
        context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
    }

    fun showNotification(message: RemoteMessage, title: String, body: String, payload: PushPayload) {
        LogTagNetwork.info("Preparing notification for pushId=${payload.pushId}, url ${payload.url}")

        val intent = Intent(context, PushClickReceiver::class.java).apply {
            action = "com.calnonia.yuliyuli.ACTION_PUSH_CLICK"
            putExtra("extra_push_id", payload.pushId)
            putExtra("extra_trace_id", payload.traceId)
            // The url extra is left out entirely when the payload has none.
            payload.url?.let { putExtra("extra_url", it) }
        }
        // Different hashes give different request codes, so FLAG_UPDATE_CURRENT only rewrites the
        // extras of a pending intent with the same hash. For example, a hash of 5 gives request
        // code 10005 and notify id 5. The addition wraps on overflow, so a hash near Int.MAX_VALUE
        // gives a negative code.
        val requestCode = payload.pushId.hashCode() + 10000
        val pendingIntent = PendingIntent.getBroadcast(
            context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(DrawableRes.notification_icon)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
        // Reads the image URL only from the notification block; a message without one yields null,
        // and no image is loaded.
        val imageUri = message.notification?.imageUrl?.toString()

        if (imageUri != null && imageUri.isNotBlank()) {
            // 下载图片（同步阻塞）
            val bitmap: Bitmap? = try {
                // Initializes the shared holder on first use. If it is still empty after that, the
                // exception thrown is caught below and the image is skipped.
                val loader = ImageLoaderHolder.instance ?: run {
                    ImageLoaderHolder.initialize(context)
                    ImageLoaderHolder.instance ?: throw IllegalStateException("ImageLoader not initialized")
                }
                // FIT scales the image to lie within 1024x1024 and keeps its aspect ratio, so a
                // 2048x1024 image decodes at about 1024x512. Hardware bitmaps are turned off so
                // that a regular Bitmap can be produced.
                val request = ImageRequest.Builder(context)
                    .data(imageUri)
                    .size(1024, 1024)
                    .scale(Scale.FIT)
                    .allowHardware(false)
                    .build()
                // Blocks the calling thread until the load ends. A non-success result gives a null
                // bitmap, the same as a thrown exception.
                val result = runBlocking(EmptyCoroutineContext) { loader.execute(request) }
                (result as? SuccessResult)?.image?.toBitmap()
            } catch (e: Exception) {
                LogTagNetwork.error("Failed to download notification image: $imageUri, ${e.message}")
                null
            }
            // With no bitmap, the notification still posts as text only.
            if (bitmap != null) {
                builder.setLargeIcon(bitmap)
                // Clearing the large icon in the expanded view keeps the picture from showing
                // twice, and the summary repeats the body under it.
                val bigPicture = NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon(null as Bitmap?)
                    .setSummaryText(body)
                builder.setStyle(bigPicture)
                LogTagNetwork.info("Notification image set from $imageUri")
            }
        }

        val notification = builder.build()
        // A repeated push id reuses the same id, so its notification replaces the earlier one
        // instead of adding a second.
        val notifyId = payload.pushId.hashCode()
        context.getSystemService(NotificationManager::class.java)!!.notify(notifyId, notification)
        LogTagNetwork.info("Notification posted with id=$notifyId, pushId=${payload.pushId}")
    }
}
