/*
 * Drives the push service, the launcher and MainActivity under Robolectric, then checks what the
 * StandInBackend store recorded and which activities were started. Before each test the app store
 * is cleared, a user is logged in and keyed by uid, and POST_NOTIFICATIONS is granted. Pushes come
 * in through onMessageReceived or as launcher extras. A tapped notification's PendingIntent starts
 * MainActivity, which then starts the target screen, so tests read the started intents in that
 * order. mainForPushes returns a running MainActivity together with a function that feeds it push
 * intents through newIntent and returns whatever it starts next.
 */
package com.calnonia.yuliyuli.push

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.push.service.XinyuFirebaseMessagingService
import com.calnonia.yuliyuli.ui.chat.ChatActivity
import com.calnonia.yuliyuli.ui.chat.StarDreamChatActivity
import com.calnonia.yuliyuli.ui.city.planet.PlanetActivity
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumActivity
import com.calnonia.yuliyuli.ui.session.SessionFragment
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailActivity
import com.calnonia.yuliyuli.ui.webview.WebViewActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Push: the FCM token reaches the backend for the logged-in user; a received push becomes a notification whose tap opens the screen its url names. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * JUnit reads rules from public members, so the annotation sits on the getter; every store
     * lookup, login and repository call in these tests goes through this instance.
     */
    @get:Rule val server = StandInBackend()
    /**
     * A getter, so each use fetches the application from ApplicationProvider.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set before every test and used as the key into server.backend.store.users for the user who
     * receives pushes.
     */
    private var uid = 0L

    /**
     * Clearing the app store before logging in keeps a token or session left by an earlier test
     * out of this one.
     */
    @Before fun logIn() {
        server.clearAppStore()
        uid = server.logIn("push@example.com")
        // a user who gets notifications has allowed them (MainActivity asks otherwise)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * A new service per call; create() runs onCreate, so onNewToken and onMessageReceived can be
     * called directly, as Firebase would call them.
     */
    private fun service() = Robolectric.buildService(XinyuFirebaseMessagingService::class.java).create().get()

    @Test
    fun newTokenIsRegisteredForTheLoggedInUser() {
        service().onNewToken("fcm-token-1")
        // Registration reaches the backend asynchronously, so the test waits on the stored field
        // rather than asserting at once.
        idleUntil { server.backend.store.users[uid]!!.pushToken != null }
        // The stored value is searched as text for two JSON fragments, the token and the
        // permission status; the test expects the status authorized because POST_NOTIFICATIONS was
        // granted in logIn.
        val sent = server.backend.store.users[uid]!!.pushToken.toString()
        assertTrue(sent, "\"push_token\":\"fcm-token-1\"" in sent && "\"push_permission_status\":\"authorized\"" in sent)
    }

    @Test
    fun pushShowsNotificationWhoseTapOpensTheChatItNames() {
        // The data map carries the push and trace ids, the title and body the notification must
        // show, and a route url whose query holds the session id and the character id.
        service().onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf(
            "pushId" to "p-1", "traceId" to "t-1", "title" to "林澜", "body" to "今晚的灯塔格外亮。",
            "url" to "xting://open/chat?sessionId=s-9&characterName=林澜&chatType=0&characterId=1001")).build())
        // single() fails if the push produced no notification or more than one.
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("xinyu_push", n.channelId)
        assertEquals("林澜" to "今晚的灯塔格外亮。", shadowOf(n).contentTitle to shadowOf(n).contentText)

        // Sends the notification's content PendingIntent, the same as a tap on it.
        n.contentIntent.send()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // The wait above only peeks, so the started intent is still there for nextStartedActivity
        // to take here.
        val toMain = shadowOf(app).nextStartedActivity
        // the click is reported before MainActivity opens
        assertTrue(server.backend.store.presence.toString(), "push_open" in server.backend.store.presence.toString().lowercase())
        // Building MainActivity with the tapped intent makes it route the url; its next start must
        // be ChatActivity, with the characterId from the query read as a Long (1001L).
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("s-9" to 1001L, chat.getStringExtra("sessionId") to chat.getLongExtra("characterId", 0))
    }

    @Test
    fun eachNotificationKeepsItsOwnTarget() {
        val s = service()
        s.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf("pushId" to "p-1", "body" to "a", "url" to "xting://open/planet?planetId=2")).build())
        s.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf("pushId" to "p-2", "body" to "b")).build())
        // A push with no data at all shows nothing, which the two-element list asserted below
        // confirms.
        s.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").build())
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Pushes without a title share the same fallback title; sorting by body makes the order in
        // which notifications were posted irrelevant.
        assertEquals(listOf("心屿" to "a", "心屿" to "b"), shown.map { "${shadowOf(it).contentTitle}" to "${shadowOf(it).contentText}" }.sortedBy { it.second })
        // Taps the notification with this body and returns the first activity it starts;
        // nextStartedActivity consumes that intent, so the next tap is read on its own.
        fun tap(body: String): Intent {
            shown.single { shadowOf(it).contentText == body }.contentIntent.send()
            idleUntil { shadowOf(app).peekNextStartedActivity() != null }
            return shadowOf(app).nextStartedActivity
        }
        // The planet push still carries its own url on tap, so the second notification did not
        // overwrite the first one's PendingIntent.
        assertEquals("xting://open/planet?planetId=2", tap("a").getStringExtra("extra_url"))
        val plain = tap("b")
        // A push without a url still opens MainActivity, with no extra_url at all.
        assertEquals(MainActivity::class.java.name to null, plain.component!!.className to plain.getStringExtra("extra_url"))
    }

    @Test
    fun pushTappedFromTheTrayWhileInBackgroundRoutesThroughTheLauncher() {
        // Both onboarding flags are set before logging in again, so the login is made for a user
        // who has finished both.
        server.backend.store.users[uid]!!.apply { profileDone = true; questionnaireDone = true }
        server.logIn("push@example.com")
        // FCM's own notification opens the launcher with the push's data as extras
        val login = Robolectric.buildActivity(com.calnonia.yuliyuli.ui.login.LoginActivity::class.java, Intent(Intent.ACTION_MAIN)
            .putExtra("pushId", "p-3").putExtra("type", "odd").putExtra("url", "xting://open/rolePhoto?characterId=1001")).setup().get()
        // The launcher passes the extras on to MainActivity; the type value is not one the routes
        // know, and the route is still taken from url.
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        val album = shadowOf(main).nextStartedActivity
        assertEquals(RoleAlbumActivity::class.java.name, album.component!!.className)
        // The album receives the character id as a String extra, not a Long.
        assertEquals("1001", album.getStringExtra("extra_role_album_character_id"))
    }

    /** MainActivity as a tapped push opens it (PushRouter.reportAndRoute's intent); [open] returns what it starts for a url. */
    private fun mainForPushes(): Pair<ActivityController<MainActivity>, (String?) -> Intent?> {
        // Started with a plain intent, then the main looper is idled so the work of startup
        // finishes first.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Drains every start MainActivity made on its own, so the returned function sees only
        // starts caused by a pushed intent.
        while (shadowOf(controller.get()).nextStartedActivity != null) Unit
        // Each call delivers a new intent with extra_from_push set, adding the url only when it is
        // non-null, and returns the next started intent, or null when nothing was opened.
        return controller to { url ->
            controller.newIntent(Intent(app, MainActivity::class.java).putExtra("extra_from_push", true).apply { url?.let { putExtra("extra_url", it) } })
            shadowOf(controller.get()).nextStartedActivity
        }
    }

    @Test
    fun eachRouteOpensItsScreenWithTheIdsOfTheUrl() {
        val (_, open) = mainForPushes()
        fun check(url: String, screen: Class<*>, key: String, value: Any) {
            val next = open(url)
            // The url is the failure message, so a failing row names its route.
            assertEquals(url, screen.name, next?.component?.className)
            // The comparison is on typed values: the planet id must arrive as the Long 2L, while
            // the album id arrives as the String "1002".
            assertEquals(url, value, next!!.extras!!.get(key))
        }
        check("xting://open/chat?sessionId=s-9&characterId=1001", ChatActivity::class.java, "sessionId", "s-9")
        check("xting://open/dreamChat?sessionId=s-7&characterName=林澜", StarDreamChatActivity::class.java, "sessionId", "s-7")
        check("xting://open/dreamDetail?eventId=ev-1001", StarDreamDetailActivity::class.java, "extra_star_dream_event_id", "ev-1001")
        check("xting://open/planet?planetId=2", PlanetActivity::class.java, PlanetActivity.EXTRA_SELECTED_PLANET_ID, 2L)
        check("xting://open/rolePhoto?characterId=1002", RoleAlbumActivity::class.java, "extra_role_album_character_id", "1002")
        // The web target is percent-encoded so that its own query survives inside the outer one,
        // and it must come back decoded in extra_url.
        check("xting://open/web?extra_url=" + Uri.encode("https://example.com/a?b=1"), WebViewActivity::class.java, "extra_url", "https://example.com/a?b=1")
    }

    /** freshList reopens MainActivity itself, on the message tab. */
    @Test
    fun freshListRouteShowsTheMessageTab() {
        val (controller, open) = mainForPushes()
        // The freshList route returns an intent for MainActivity itself, which is fed back into
        // the same controller.
        controller.newIntent(open("xting://open/freshList?feedId=5")!!)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // single throws unless exactly one fragment is visible, and that fragment must be
        // SessionFragment.
        assertTrue(controller.get().supportFragmentManager.fragments.single { it.isVisible } is SessionFragment)
    }

    @Test
    fun dreamChatByEventOpensTheDreamOfThatEvent() {
        // The dream is created first so the event-id route has something to find; the session id
        // and dream id asserted below come from this record.
        val dream = server.backend.store.startDream(server.backend.store.users[uid]!!, "ev-1001", listOf(1001L), 111L)
        val (controller, _) = mainForPushes()
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("extra_from_push", true).putExtra("extra_url", "xting://open/dreamChat?eventId=ev-1001&characterId=1001"))
        // Waits, unlike open, because the start may come after newIntent returns.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(StarDreamChatActivity::class.java.name, next.component!!.className)
        assertEquals(dream.sessionId to dream.id, next.getStringExtra("sessionId") to next.getLongExtra("starDreamId", 0))
    }

    @Test
    fun urlsWithoutWhatTheirRouteNeedsOpenNothing() {
        val (controller, open) = mainForPushes()
        // Each url lacks what its route needs: no url, another scheme, an unknown route, a chat
        // without sessionId, a planet id of 0, a non-numeric character id, a dream chat with
        // neither session nor event, a detail without eventId.
        for (url in listOf(null, "https://example.com/chat?sessionId=1", "xting://open/unknown?sessionId=1", "xting://open/chat?characterId=1001",
                "xting://open/planet?planetId=0", "xting://open/rolePhoto?characterId=abc", "xting://open/dreamChat?characterId=1001", "xting://open/dreamDetail"))
            assertNull(url, open(url))
        // Rejected urls must also leave MainActivity running rather than finishing it.
        assertTrue(!controller.get().isFinishing)
    }

    @Test
    fun tokenIsNotSentWithoutALoggedInUser() {
        // first() waits for the logout flow's first emission, so the logout has completed before
        // registerToken runs.
        onIo { server.component.loginRepository.get().logout().first() }
        // With no user logged in, the test expects result code 1002, and the user's stored token
        // stays null.
        assertEquals(1002, onIo { server.component.pushRepository.get().registerToken("fcm-token-2", "authorized") }.code)
        assertNull(server.backend.store.users[uid]!!.pushToken)
    }
}
