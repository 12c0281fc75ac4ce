package com.calnonia.yuliyuli

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import com.calnonia.yuliyuli.ui.login.EmailChanged
import com.calnonia.yuliyuli.ui.login.LoginViewModel
import com.calnonia.yuliyuli.ui.login.SendEmailCode
import com.calnonia.yuliyuli.ui.login.VerifyCodeChanged
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (view-model coroutines, their delays) while IO work finishes, until [done] holds; fails after [ms]. */
fun idleUntil(ms: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}

/** The app's view models as its DI graph builds them. */
fun StandInBackend.viewModels() = ViewModelFactoryMap(component, null, SavedStateHandle())

/** Empties the app's DataStore: its file and cache outlive a test (one top-level preferencesDataStore per JVM). */
fun StandInBackend.clearAppStore() = runBlocking { component.store.get().dataStore.edit { it.clear() } }

/** Logs [email] in through the login screen's email-code path; returns the stand-in's user id. */
fun StandInBackend.logIn(email: String = "ann@example.com"): Long {
    val vm = viewModels().loginViewModelProvider.get() as LoginViewModel
    vm.handleIntent(EmailChanged(email))
    vm.handleIntent(SendEmailCode)
    idleUntil { backend.lastEmailCode(email) != null }
    vm.handleIntent(VerifyCodeChanged(backend.lastEmailCode(email)!!))
    idleUntil { component.userLocalDataSourceProvider.get().authToken.value.isNotEmpty() }
    return backend.userId(email)!!
}
