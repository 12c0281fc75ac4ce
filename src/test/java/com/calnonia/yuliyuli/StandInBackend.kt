/*
 * JUnit rule that, before each test, starts the backend, routes the app's API, pubsub and web base
 * URLs to it through system properties, and patches Robolectric so the app's network and
 * credential checks work. After the test it stops the backend and resets the JVM-wide singletons
 * that the next test's application would otherwise inherit. The order in after matters: toasts
 * settle first, then the backend closes, then the pubsub writer gets time to notice the closed
 * socket, and only then is the pubsub singleton dropped.
 */
package com.calnonia.yuliyuli

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.test.core.app.ApplicationProvider
import app.toast.ToastManager
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import com.obratec.pubsubsdk.PubSubFacade
import kotlinx.coroutines.cancel
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowServiceManager
import stubs.backend.BackendStandIn
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts the backend stand-in of stubs/ on this machine and points the app's base-URL settings at it;
 * [component] is the app's own DI graph, as XinyuApplication builds it.
 */
class StandInBackend : ExternalResource() {
    lateinit var backend: BackendStandIn

    public override fun before() {
        // start returns the running instance, whose URLs are copied into the properties below; the
        // pubsub and web settings both get the pubsub login base URL.
        backend = BackendStandIn().start()
        System.setProperty("xinyu.api.base_url", backend.apiBaseUrl)
        System.setProperty("xinyu.pubsub.base_url", backend.pubsubLoginBaseUrl)
        System.setProperty("xinyu.web.base_url", backend.pubsubLoginBaseUrl)
        // Robolectric's default network lacks INTERNET, and the app's network check refuses every pubsub request then.
        val cm = ApplicationProvider.getApplicationContext<XinyuApplication>().getSystemService(ConnectivityManager::class.java)
        // A fresh capabilities object with INTERNET added replaces the capabilities of the active
        // network.
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // Robolectric's system credential service answers no request, and this machine has none: androidx.credentials
        // then asks the provider the manifest names, the sign-in stand-in of stubs/src.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        // Clears any callback a previous test left pending, so this test's Compose screens
        // recompose.
        freeComposeDispatcher()
    }

    /**
     * Compose's AndroidUiDispatcher.Main is one per JVM and posts a callback to the main looper only while none is pending;
     * Robolectric drops the main looper's queue between tests. A test that ended while that callback waited left the dispatcher
     * waiting for good: no later screen recomposed (its texts stayed as first drawn). It dispatches afresh.
     */
    private fun freeComposeDispatcher() {
        // Works through reflection on the dispatcher's private fields. The two scheduling flags
        // are cleared while holding the dispatcher's own lock object, so a concurrent dispatch
        // never sees only one of them reset.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun flag(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
        synchronized(AndroidUiDispatcher::class.java.getDeclaredField("lock").apply { isAccessible = true }.get(dispatcher)) {
            flag("scheduledTrampolineDispatch")
            flag("scheduledFrameDispatch")
        }
        // Dispatching an empty task makes the dispatcher schedule a fresh callback on the main
        // looper, starting its work again.
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    public override fun after() {
        // Lets this test's toasts slide out: an animation still running when a test ends holds back every later test's animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        backend.stop()
        // The app's pubsub connection hears of its closed socket on the main thread (IMMessageReader posts it there); only then
        // does its writer loop end and give back its thread of the SDK's JVM-wide IO pool (30 threads): a loop left waiting
        // keeps its thread, and after 30 such tests no later test's connection gets a reader and writer.
        val writer = PubSubFacade.instance?.service?.connection?.session?.connectionWatcher
        // Waits at most five seconds. runCatching swallows a timeout, so teardown continues to the
        // resets below.
        if (writer != null) runCatching { idleUntil(5_000) { !writer.running } }
        forgetAppStore()
        // The pubsub client is a JVM-wide singleton as well: the next test's app builds its own for its own stand-in.
        PubSubFacade.instance?.service?.scope?.cancel()
        PubSubFacade.instance = null
        // So are the activity trackers the application registers once per JVM (toasts, chat): the next test's application
        // registers its own, and no toast stays tied to this test's screens.
        ToastManager.isPendingFlag = false
        ChatAction.isLifecycleRegistered = false
        ToastManager.toastContainer = null
        ToastManager.currentActivity = null
        ToastManager.activityRef = null
    }

    /**
     * Lets the next test's application open its own DataStore: the top-level preferencesDataStore delegate keeps
     * its first instance (and that test's file) for the whole JVM otherwise, and edits on it can hang once that
     * test is over.
     */
    private fun forgetAppStore() {
        // The delegate is read from a static field of the file's Kotlin facade class; setting its
        // INSTANCE to null makes the next access build a new DataStore.
        val delegate = Class.forName("com.calnonia.yuliyuli.core.store.DataStoreManagerKt").getDeclaredField("dataStore\$delegate")
            .apply { isAccessible = true }.get(null)
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
    }

    /**
     * Looked up anew on each read, so it always gives the graph of the application that is current
     * when it is read.
     */
    val component: ApplicationComponentImpl
        get() = ApplicationProvider.getApplicationContext<XinyuApplication>().generatedComponent() as ApplicationComponentImpl
}
