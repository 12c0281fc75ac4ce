/*
 * Tests email-code login. One test logs in and out through the repositories and checks the token
 * on both the client and the server. The other two drive LoginViewModel by intents and read its
 * state and recorded effects. Each test begins with an emptied app store, and waits use idleUntil
 * because the view model works asynchronously.
 */
package com.calnonia.yuliyuli.ui.login

import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.loginByEmail
import com.calnonia.yuliyuli.onIo
import com.calnonia.yuliyuli.recordEffects
import com.calnonia.yuliyuli.viewModels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmailCodeLoginTest {
    @get:Rule val server = StandInBackend()

    @Before fun emptyAppStore() { server.clearAppStore() }

    private fun state(vm: LoginViewModel) = vm.currentState as LoginState

    @Test
    fun codeFromTheMailLogsInAndLogoutForgetsTheToken() {
        server.loginByEmail("ann@example.com")
        val users = server.component.userLocalDataSourceProvider.get()
        val token = users.authToken.value
        assertEquals(server.backend.userId("ann@example.com"), users.userId.value)
        // The server's token table maps the stored token back to the same user id that was saved
        // locally.
        assertEquals(users.userId.value, server.backend.store.tokens[token])

        // Logout resets the local token and id to the empty string and 0, and removes the token
        // from the server's table.
        assertTrue(onIo { server.component.loginRepository.get().logout().first() }.isSuccess)
        assertEquals("", users.authToken.value)
        assertEquals(0L, users.userId.value)
        assertNull(server.backend.store.tokens[token])
    }

    @Test
    fun wrongCodeIsRefusedAndStoresNothing() {
        val vm = server.viewModels().loginViewModelProvider.get() as LoginViewModel
        val effects = vm.recordEffects()
        vm.handleIntent(EmailChanged("bob@example.com"))
        vm.handleIntent(SendEmailCode)
        idleUntil { state(vm).step == LoginStep.EMAIL_VERIFY }
        // Picks a code sure to differ from the mailed one: 111111 if the mail held 000000,
        // otherwise 000000.
        val wrong = if (server.backend.lastEmailCode("bob@example.com") == "000000") "111111" else "000000"
        vm.handleIntent(VerifyCodeChanged(wrong))
        idleUntil { effects.any { it is ShowToast } && !state(vm).isLoginLoading }
        // single also proves there was just one failure toast; the succeed check skips any success
        // toast from sending the code.
        assertEquals(ShowToast("验证码错误"), effects.single { it is ShowToast && it.succeed != true })
        assertTrue(state(vm).verifyCodeError)
        assertEquals("", server.component.userLocalDataSourceProvider.get().authToken.value)
    }

    @Test
    fun noCodeIsSentToABadAddressNorWhileTheCountdownRuns() {
        val vm = server.viewModels().loginViewModelProvider.get() as LoginViewModel
        val effects = vm.recordEffects()
        // The doubled at-sign makes the address invalid, so no code is logged and the step stays
        // at WELCOME.
        vm.handleIntent(EmailChanged("pat@@example"))
        vm.handleIntent(SendEmailCode)
        idleUntil { state(vm).emailInvalid && !state(vm).isLoginLoading }
        assertEquals(LoginStep.WELCOME, state(vm).step)
        assertTrue(server.backend.store.codeLog.isEmpty())

        vm.handleIntent(EmailChanged("cid@example.com"))
        assertFalse(state(vm).emailInvalid)
        // Every state the code screen is drawn from: it never shows without the countdown (resend enabled).
        val states = mutableListOf<LoginState>()
        // Unconfined collection records each emitted state at once, including brief ones that
        // polling currentState would miss.
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { vm.state.collect { states += it as LoginState } }
        vm.handleIntent(SendEmailCode)
        idleUntil { state(vm).emailResendCountdownSeconds > 0 }
        assertTrue(states.none { it.step == LoginStep.EMAIL_VERIFY && it.emailResendCountdownSeconds == 0 })
        watch.cancel()
        // A second send while the countdown runs ends in a toast rather than another mail, so the
        // code log keeps one entry.
        vm.handleIntent(SendEmailCode)
        idleUntil { effects.count { it is ShowToast } >= 2 }
        assertEquals(1, server.backend.store.codeLog.size)
    }
}
