/*
 * Helpers that drive the app under Robolectric. idleUntil pumps the paused main looper in 50 ms
 * steps until a condition holds, and onIo runs a suspend call on the IO dispatcher while that pump
 * keeps main-thread work moving. loginByEmail walks the login view model through entering the
 * email, requesting a code and entering the code the backend recorded. logIn then looks up the
 * backend's user id and sets that user's invite flag while holding the store's lock.
 */
package com.calnonia.yuliyuli

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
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
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (view-model coroutines, their delays) while IO work finishes, until [done] holds; fails after [ms]. */
fun idleUntil(ms: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (!done()) {
        // done is tested before the deadline, so a condition that already holds returns at once
        // even when ms is 0.
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The short real sleep gives IO threads time to make progress between looper steps.
        Thread.sleep(5)
    }
}

/** The app's view models as its DI graph builds them. */
fun StandInBackend.viewModels() = ViewModelFactoryMap(component, null, SavedStateHandle())

/** Empties the app's DataStore: its file and cache outlive a test (one top-level preferencesDataStore per JVM). */
fun StandInBackend.clearAppStore() = runBlocking { component.store.get().dataStore.edit { it.clear() } }

/** Runs a repository call off the main thread while the main looper keeps going; returns its result. */
fun <T> onIo(block: suspend () -> T): T {
    var result: Result<T>? = null
    // The outcome is kept as a Result so that an exception thrown by block is rethrown on the test
    // thread by getOrThrow instead of being lost on the IO thread.
    CoroutineScope(Dispatchers.IO).launch { result = runCatching { block() } }
    idleUntil { result != null }
    return result!!.getOrThrow()
}

/** The effects a view model sends, as they come. */
fun <E> mvi.BaseViewModel<*, E>.recordEffects(): List<E> =
    mutableListOf<E>().also { out -> CoroutineScope(Dispatchers.Unconfined).launch { effect.collect { out += it } } }

/** Logs [email] in through the login screen's email-code path and waits for its routing; returns the routing effect. */
fun StandInBackend.loginByEmail(email: String = "ann@example.com"): LoginStateBase {
    // A second login within a minute would meet the resend countdown the first one stored.
    onIo { component.store.get().remove("login_email_resend_countdown_until_ms") }
    // Each call builds a fresh login view model from the DI graph.
    val vm = viewModels().loginViewModelProvider.get() as LoginViewModel
    // Recording starts before the first intent so that no effect is missed.
    val effects = vm.recordEffects()
    vm.handleIntent(EmailChanged(email))
    vm.handleIntent(SendEmailCode)
    // Entering the code only after the backend has recorded one for this email ensures the send
    // request reached the backend.
    idleUntil { backend.lastEmailCode(email) != null }
    vm.handleIntent(VerifyCodeChanged(backend.lastEmailCode(email)!!))
    // Login can end on any of three routes; the wait accepts any of them, and the last such effect
    // is returned.
    idleUntil { effects.any { it is NavigateToMainRoute || it is NavigateToProfileGuide || it is NavigateToDataConsent } }
    return effects.last { it is NavigateToMainRoute || it is NavigateToProfileGuide || it is NavigateToDataConsent }
}

/**
 * Logs [email] in as [loginByEmail] does; returns the stand-in's user id. Unless [inviteAsked] is false, the user counts as asked for an
 * invite code already, so the sheet MainActivity shows a new user at start doesn't open over the screen a test drives.
 */
fun StandInBackend.logIn(email: String = "ann@example.com", inviteAsked: Boolean = true): Long =
    loginByEmail(email).let { backend.userId(email)!! }.also { synchronized(backend.store) { backend.store.users[it]!!.invitePopupAsked = inviteAsked } }
