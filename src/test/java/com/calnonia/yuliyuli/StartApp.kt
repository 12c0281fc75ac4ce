/*
 * Drives the app by hand instead of asserting anything. It runs the rule's before and after
 * itself, starts LoginActivity, and then up to four times lets the main looper run for five
 * seconds, prints the current screen's texts and builds the activity that screen started. It stops
 * early when a screen starts no activity.
 */
package com.calnonia.yuliyuli

import android.app.Activity
import android.os.Looper
import com.calnonia.yuliyuli.ui.login.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command: does the host's part and no more. Starts the backend stand-in of stubs/
 * on this machine, points the app's base-URL settings at it, starts the launcher activity under
 * Robolectric, follows the activities the app itself starts, and prints what each screen shows.
 * Not a test (its name keeps surefire from picking it up); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // There is no @Rule here, so before runs by hand, and the finally block makes sure after
        // runs even when a step throws.
        val backend = StandInBackend().apply { before() }
        try {
            var activity: Activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            repeat(4) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
                println("screen ${activity.javaClass.simpleName}:")
                screenTexts(activity.window.decorView).forEach { println("  $it") }
                // A return inside repeat leaves start itself, and it still passes through finally.
                val next = shadowOf(activity).nextStartedActivity ?: return
                // The next activity is built from the intent that was started, so it receives that
                // intent's extras.
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            }
        } finally {
            backend.after()
        }
    }
}
