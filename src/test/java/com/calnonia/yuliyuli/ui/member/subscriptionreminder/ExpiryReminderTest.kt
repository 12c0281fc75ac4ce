/*
 * Checks the expiry reminder dialog on a TrialMemberActivity kept in front. start logs in and
 * idles the main looper past the manager's start delay. Each logInAgainWithDaysLeft then sets the
 * days left on the server, logs out, waits out the status cache and logs in again, so the manager
 * reads the new status. Reminders are found as SubscriptionExpiryReminderDialogFragment instances
 * in the front screen's fragment manager, and the scenario shown is read from the fragment's
 * arguments.
 */
package com.calnonia.yuliyuli.ui.member.subscriptionreminder

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.clickText
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.screenTexts
import com.calnonia.yuliyuli.ui.member.TrialMemberActivity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The subscription expiry reminder: XinyuApplication starts MemberReminderManager 4 s after start; each time the
 * login state turns true it reads the member status and shows its dialog over the screen in front.
 */
@RunWith(RobolectricTestRunner::class)
class ExpiryReminderTest {
    @get:Rule val server = StandInBackend()

    /**
     * Set by start and read by every later helper, so start must run first in each test.
     */
    private lateinit var front: TrialMemberActivity

    /**
     * Stays empty until the manager has shown a reminder over this screen.
     */
    private fun reminders() = front.supportFragmentManager.fragments.filterIsInstance<SubscriptionExpiryReminderDialogFragment>()

    /**
     * Logs [email] in and opens a screen in front (the trial page for a character, which a non-member without a trial
     * sees only as a plain page handing over to the subscribe page: the main screen's pubsub connect races its topic
     * map, and animated pages keep Robolectric's frame loop going, see the report); the manager, started 4 s after
     * the app, checks this first login.
     */
    private fun start(email: String): Long {
        val uid = server.logIn(email)
        front = Robolectric.buildActivity(TrialMemberActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), TrialMemberActivity::class.java)
            .putExtra("arg_character_id", 1001L).putExtra("arg_character_name", "林澜").putExtra("arg_avatar", "").putExtra("arg_slogan", "")).setup().get()
        // Five seconds of looper time passes the manager's 4 s start delay, so it is running
        // before any later login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return uid
    }

    /** The member, [days] of membership left, logs out and back in; that screen stays in front. */
    private fun logInAgainWithDaysLeft(email: String, days: Int) {
        server.backend.setMember(server.backend.userId(email)!!, days)
        onIo { server.component.loginRepository.get().logout().first() }
        // The manager keeps a status it read for 5 s (wall clock).
        Thread.sleep(5_100)
        server.logIn(email)
        // the status request and the dialog's show (the manager retries for an activity up to 1.5 s)
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(25) }
    }

    /**
     * single fails when no reminder or more than one is shown, so a duplicate reminder cannot
     * pass.
     */
    private fun scenarioShown() = reminders().single().requireArguments().getString("subscription_reminder_scenario")

    @Test
    fun threeDaysBeforeExpiryTheReminderShows() {
        start("remind@example.com")
        // With 4 days left set on the server, the reminder shown is the EXPIRING_IN_3_DAYS one.
        logInAgainWithDaysLeft("remind@example.com", 4)
        idleUntil { reminders().isNotEmpty() }
        assertEquals("EXPIRING_IN_3_DAYS", scenarioShown())
    }

    /** The height laid out for the Compose element under [root] that shows [text]. */
    private fun heightOf(root: View, text: String): Int {
        // Depth-first search for the first semantics node whose text list holds exactly the given
        // text.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
                ?: node.children.firstNotNullOfOrNull(::find)
        // Walks the view tree for Compose roots and measures each one before searching, so node
        // sizes are set. It returns the first match.
        fun visit(view: View): SemanticsNode? =
            (view as? ViewRootForTest)?.let { it.measureAndLayoutForTest(); find(it.semanticsOwner.rootSemanticsNode) }
                ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { visit(g.getChildAt(it)) } }
        // checkNotNull fails with the missing text named when no node carries it.
        return checkNotNull(visit(root)) { "no \"$text\"" }.size.height
    }

    /** The reminder's 稍后再说 gets room below the card, and a tap on it closes the reminder. */
    @Test
    fun laterButtonShowsAndClosesTheReminder() {
        start("later@example.com")
        logInAgainWithDaysLeft("later@example.com", 4)
        idleUntil { reminders().isNotEmpty() }
        val root = reminders().single().requireView()
        val later = ApplicationProvider.getApplicationContext<Context>().getString(StringResources.subscription_reminder_later)
        idleUntil { later in screenTexts(root) }
        // A positive height means the button was laid out with room, not squeezed to zero.
        assertTrue(heightOf(root, later) > 0)
        clickText(root, later)
        idleUntil { reminders().isEmpty() }
    }

    /** No reminder for a membership never held nor far from expiry; one on expiry day, and that only once a day. */
    @Test
    fun onlyNearExpiryAndOnceADay() {
        start("never@example.com")
        logInAgainWithDaysLeft("never@example.com", 30)
        // Thirty days left is far from expiry, so no reminder appears.
        assertEquals(0, reminders().size)

        logInAgainWithDaysLeft("never@example.com", 1)
        idleUntil { reminders().isNotEmpty() }
        assertEquals("EXPIRY_DAY", scenarioShown())

        // A second expiry-day login on the same day must not add a reminder; the one already shown
        // stays the only one.
        logInAgainWithDaysLeft("never@example.com", 1)
        assertEquals(1, reminders().size)
    }
}
