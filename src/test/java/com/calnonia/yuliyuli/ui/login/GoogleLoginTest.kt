package com.calnonia.yuliyuli.ui.login

import android.content.Context
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.clickText
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.screenTexts
import com.calnonia.yuliyuli.ui.profile.birthday.ProfileBirthdayActivity
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The login page's Google and Apple buttons through the sign-in stand-in (stubs/src/com/google/firebase/auth).
 * Google's account picker (the system's credential service) is not on this machine: [AccountPicker] answers
 * in its place with the account the user would pick, as a Google ID-token credential.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GoogleLoginTest.AccountPicker::class])
class GoogleLoginTest {
    @get:Rule val server = StandInBackend()

    @Before fun emptyAppStore() { server.clearAppStore(); AccountPicker.asked = 0 }

    @Implements(CredentialManager::class)
    class AccountPicker {
        companion object { var asked = 0 }

        @Implementation
        fun getCredential(context: Context, request: GetCredentialRequest, cancel: CancellationSignal?, executor: Executor,
                          callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>) {
            asked++
            val picked = GoogleIdTokenCredential.Builder().setId("gina@gmail.com").setIdToken("gina@gmail.com").build()
            executor.execute { callback.onResult(GetCredentialResponse(Credential(picked.type, picked.data))) }
        }
    }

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
        assertEquals(ProfileBirthdayActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        val users = server.component.userLocalDataSourceProvider.get()
        assertEquals(server.backend.userId("gina@gmail.com"), users.userId.value)
        assertEquals(users.userId.value, server.backend.store.tokens[users.authToken.value])
    }

    @Test
    fun appleSignInFailsWithItsToast() {
        val page = loginPage()
        clickText(page.window.decorView, "使用Apple登录")
        // The stand-in's refusal reaches the page as the app's error toast.
        idleUntil { "provider sign-in is not available" in screenTexts(page.window.decorView) }
        assertFalse((page.loginViewModel.currentState as LoginState).isLoginLoading)
        assertEquals("", server.component.userLocalDataSourceProvider.get().authToken.value)
        assertNull(shadowOf(page).peekNextStartedActivity())
    }

    @Test
    fun withoutThePrivacyTickNoAccountIsAsked() {
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil { page.loginPageShown }
        clickText(page.window.decorView, "使用Google登录")
        idleUntil { "请先阅读并同意协议" in screenTexts(page.window.decorView) }
        assertEquals(0, AccountPicker.asked)
        assertFalse((page.loginViewModel.currentState as LoginState).isLoginLoading)
    }
}
