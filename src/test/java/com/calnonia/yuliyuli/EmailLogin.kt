package com.calnonia.yuliyuli

import android.os.Looper
import com.calnonia.yuliyuli.ui.login.EmailChanged
import com.calnonia.yuliyuli.ui.login.LoginStateBase
import com.calnonia.yuliyuli.ui.login.LoginViewModel
import com.calnonia.yuliyuli.ui.login.NavigateToDataConsent
import com.calnonia.yuliyuli.ui.login.NavigateToMainRoute
import com.calnonia.yuliyuli.ui.login.NavigateToProfileGuide
import com.calnonia.yuliyuli.ui.login.SendEmailCode
import com.calnonia.yuliyuli.ui.login.VerifyCodeChanged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (view-model coroutines) while IO work finishes, until [done] holds. */
fun awaitMain(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
    }
}

/** Runs a repository call off the main thread while the main looper keeps going; returns its result. */
fun <T> onIo(block: suspend () -> T): T {
    var result: Result<T>? = null
    CoroutineScope(Dispatchers.IO).launch { result = runCatching { block() } }
    awaitMain { result != null }
    return result!!.getOrThrow()
}

/** The effects a view model sends, as they come. */
fun <E> mvi.BaseViewModel<*, E>.recordEffects(): List<E> =
    mutableListOf<E>().also { out -> CoroutineScope(Dispatchers.Unconfined).launch { effect.collect { out += it } } }

/**
 * Logs in through the login screen's view model with the code the stand-in sent and waits for the
 * view model's routing; returns the routing effect.
 */
fun StandInBackend.loginByEmail(email: String = "ann@example.com"): LoginStateBase {
    // A second login within a minute would meet the resend countdown the first one stored.
    onIo { component.store.get().remove("login_email_resend_countdown_until_ms") }
    val vm = viewModels().loginViewModelProvider.get() as LoginViewModel
    val effects = vm.recordEffects()
    vm.handleIntent(EmailChanged(email))
    vm.handleIntent(SendEmailCode)
    awaitMain { backend.lastEmailCode(email) != null }
    vm.handleIntent(VerifyCodeChanged(backend.lastEmailCode(email)!!))
    awaitMain { effects.any { it is NavigateToMainRoute || it is NavigateToProfileGuide || it is NavigateToDataConsent } }
    return effects.last { it is NavigateToMainRoute || it is NavigateToProfileGuide || it is NavigateToDataConsent }
}
