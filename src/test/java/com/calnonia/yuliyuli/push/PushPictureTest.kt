/*
 * Hands XinyuFirebaseMessagingService a RemoteMessage built from a raw bundle, as FCM would
 * deliver it, and checks the single notification that gets posted. The bundle's gcm.n keys fill
 * the notification part with a title, a body and an image URL. The image is served from the
 * backend's uploads map, so the service downloads it over the local backend.
 */
package com.calnonia.yuliyuli.push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.push.service.XinyuFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A push whose text and picture come in its notification part (Firebase console messages): both are shown. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded (ImageDecoder)
class PushPictureTest {
    @get:Rule val server = StandInBackend()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun textAndPictureOfTheNotificationPartAreShown() {
        // Clears stored app data first so that login starts from an empty store.
        server.clearAppStore()
        server.logIn("push@example.com")
        // Stores a real PNG from the app's resources, with its MIME type, under the key pic.png.
        server.backend.store.uploads["pic.png"] = "image/png" to java.io.File("src/main/res/drawable/beike.png").readBytes()
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "林澜"); putString("gcm.n.body", "看灯塔")
            // The image URL ends in files/pic.png, matching the upload key stored above.
            putString("gcm.n.image", server.backend.pubsubLoginBaseUrl + "files/pic.png"); putString("pushId", "p-4")
        })
        // FCM calls the service on a worker thread; the picture is fetched there
        val service = Robolectric.buildService(XinyuFirebaseMessagingService::class.java).create().get()
        // onIo runs the call on an IO thread, as FCM's worker would, while the main looper keeps
        // running for any work the service posts there.
        onIo { service.onMessageReceived(message) }
        // single fails the test when no notification, or more than one, was posted.
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("林澜" to "看灯塔", "${shadowOf(n).contentTitle}" to "${shadowOf(n).contentText}")
        // The picture extra shows that the downloaded image reached the notification.
        assertTrue(n.extras.containsKey(Notification.EXTRA_PICTURE))
    }
}
