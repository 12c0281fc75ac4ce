/*
 * Checks the route chosen after login from onboarding progress. loginByEmail returns the routing
 * decision, and a freshly built LoginActivity, acting as launcher, must start the matching screen.
 * Onboarding steps are completed through the app's own user repository and followed by logout and
 * a new login, because the route is taken from the status at login time.
 */
package com.calnonia.yuliyuli.ui.login

import android.content.Intent
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.data.bean.ProfileQuestionnaireAnswerItems
import com.calnonia.yuliyuli.data.bean.ProfileSetReq
import com.calnonia.yuliyuli.loginByEmail
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.profile.birthday.ProfileBirthdayActivity
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideActivity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Where the launcher sends a user after login: birthday gate, profile guide or main. */
@RunWith(RobolectricTestRunner::class)
class LoginRoutingTest {
    @get:Rule val server = StandInBackend()

    @Before fun emptyAppStore() { server.clearAppStore() }

    /**
     * Builds LoginActivity with whatever session is stored and waits until it starts another
     * activity. It returns that intent, which consumes it from the shadow's queue.
     */
    private fun startLauncher(): Intent {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** Finishes onboarding steps through the app's repository, then logs in afresh so the routing sees them. */
    private fun relogin(email: String, questionnaire: Boolean): LoginStateBase {
        val users = server.component.userRepository.get()
        // getOrThrow makes a failed repository call fail the test here rather than later as a
        // wrong route.
        onIo { users.setProfileGuideProfile(ProfileSetReq("Ann", null, 2, 1995, 5, 6, "INFP")).first() }.getOrThrow()
        if (questionnaire) onIo { users.setProfileGuideQuestionnaire(ProfileQuestionnaireAnswerItems()).first() }.getOrThrow()
        onIo { server.component.loginRepository.get().logout().first() }.getOrThrow()
        return server.loginByEmail(email)
    }

    @Test
    fun newUserIsSentToTheBirthdayGate() {
        val routed = server.loginByEmail("new@example.com")
        // A brand-new account is routed to the profile guide with profileDone false. The launcher
        // turns this into the birthday screen in onboarding-gate mode.
        assertFalse((routed as NavigateToProfileGuide).status.profileDone)
        val next = startLauncher()
        assertEquals(ProfileBirthdayActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("extra_mode_onboarding_gate", false))
    }

    @Test
    fun profileDoneButQuestionnaireOpenResumesTheGuide() {
        server.loginByEmail("half@example.com")
        val routed = relogin("half@example.com", questionnaire = false)
        // With the profile set but the questionnaire open, the route is still the guide, now with
        // profileDone true, and the launcher opens the guide itself.
        assertTrue((routed as NavigateToProfileGuide).status.profileDone)
        assertEquals(ProfileGuideActivity::class.java.name, startLauncher().component!!.className)
    }

    @Test
    fun finishedOnboardingGoesToMain() {
        server.loginByEmail("done@example.com")
        // With both profile and questionnaire done, the route becomes the main screen.
        assertTrue(relogin("done@example.com", questionnaire = true) is NavigateToMainRoute)
        assertEquals(MainActivity::class.java.name, startLauncher().component!!.className)
    }

    @Test
    fun afterLogoutTheLauncherShowsTheLoginPage() {
        server.loginByEmail("gone@example.com")
        onIo { server.component.loginRepository.get().logout().first() }.getOrThrow()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil { activity.loginPageShown }
        // With no session, the activity shows the login page and starts nothing.
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }
}
