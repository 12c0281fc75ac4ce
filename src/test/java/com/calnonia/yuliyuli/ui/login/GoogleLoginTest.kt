/*
 * Clicks the login page's Google and Apple buttons in a Robolectric-built LoginActivity and checks
 * how each ends. The outcomes are a stored session with a jump to the birthday screen, an error
 * toast with nothing stored, or a refusal before any account is asked when the privacy box is
 * unticked. Each test first clears the app store and signs FirebaseAuth out, so no earlier account
 * carries over.
 */
package com.calnonia.yuliyuli.ui.login

import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.clickText
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.screenTexts
import com.calnonia.yuliyuli.ui.profile.birthday.ProfileBirthdayActivity
import com.google.android.gms.auth.api.identity.CredentialProviderStandIn
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The login page's Google and Apple buttons through the sign-in stand-ins (stubs/src/com/google/firebase/auth).
 * Google's account picker is not on this machine: the app's Credential Manager reaches [CredentialProviderStandIn],
 * which answers with its local account as a Google ID-token credential.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleLoginTest {
    @get:Rule val server = StandInBackend()

    @Before fun emptyAppStore() { server.clearAppStore(); FirebaseAuth.getInstance().signOut() }

    /**
     * Waits until the login page is shown, since the buttons are not on screen before that. Then
     * it ticks the privacy checkbox through the view model, which the last test shows the sign-in
     * buttons require.
     */
    private fun loginPage(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil { activity.loginPageShown }
        activity.loginViewModel.handleIntent(SetPrivacyTermsCheckedEvent(true)) // the privacy checkbox ticked
        return activity
    }

    @Test
    fun googleAccountLogsInAndANewUserMeetsTheBirthdayGate() {
        val page = loginPage()
        clickText(page.window.decorView, "使用Google登录")
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent peeked above; a fresh account lands on the
        // birthday screen.
        assertEquals(ProfileBirthdayActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        val users = server.component.userLocalDataSourceProvider.get()
        assertEquals(server.backend.userId(CredentialProviderStandIn.ACCOUNT), users.userId.value)
        // The token stored locally resolves on the server to the same user id that was stored
        // locally.
        assertEquals(users.userId.value, server.backend.store.tokens[users.authToken.value])
    }

    @Test
    fun appleSignInFailsWithItsToast() {
        val page = loginPage()
        clickText(page.window.decorView, "使用Apple登录")
        // The stand-in's refusal reaches the page as the app's error toast.
        idleUntil { "provider sign-in is not available" in screenTexts(page.window.decorView) }
        // The failure must also end the loading state, store no token and open no other screen.
        assertFalse((page.loginViewModel.currentState as LoginState).isLoginLoading)
        assertEquals("", server.component.userLocalDataSourceProvider.get().authToken.value)
        assertNull(shadowOf(page).peekNextStartedActivity())
    }

    @Test
    fun withoutThePrivacyTickNoAccountIsAsked() {
        // Built without loginPage(), so the privacy box stays unticked.
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil { page.loginPageShown }
        clickText(page.window.decorView, "使用Google登录")
        idleUntil { "请先阅读并同意协议" in screenTexts(page.window.decorView) }
        assertNull(FirebaseAuth.getInstance().currentUser) // no account was picked
        assertFalse((page.loginViewModel.currentState as LoginState).isLoginLoading)
    }
}
