/*
 * Runs one of eighteen numbered deferred jobs, or a fallback job for any other type, each picked
 * in run() by type and applied to target with argument. Both fields are cast to the types a branch
 * expects only when the task runs, so a mismatched pair fails with ClassCastException at that
 * point, not when the task is built. Most branches just forward to another object's method. A few
 * do the work inline: a one-time provider hand-off, swapping a surface texture, detecting the
 * network type, and a forced upload that always releases a latch.
 */
package app.task

import android.content.Context
import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.view.Surface
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import app.crashreport.ReportRateLimiter
import app.dispatch.DispatchAction
import audio.AudioManagerHolder
import com.google.android.datatransport.Priority
import com.calnonia.xinyu.ui.webview.action.JsSdkExchangeCardCodeAction
import com.calnonia.yuliyuli.ui.login.LoginActivity
import com.calnonia.yuliyuli.ui.login.LoginFailureHandler
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction
import components.DeferredProvider
import components.LazyProviderSet
import androidx.media3.extractor.SeekMap
import holder.ImConfigHolder
import im.ImConfig
import javax.inject.Provider
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import androidx.media3.common.VideoSize
import render.VideoRendererHost
import transport.SendContext
import transport.SendRuntime
import androidx.media3.common.DeviceInfo
import util.HandlerPoster
import util.NetworkDisplayCallback
import util.NetworkWatcher
import util.ReadySignal
import util.StateUpdateTask
import util.ValueConsumer
import video.VideoEventDispatcher

/**
 * Runs one of several small deferred tasks, chosen by [type], on [target] with [argument].
 */
class TaskRunnable(
    val type: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (type) {
            // Type 0 hands argument, which may be null, straight to the consumer.
            0 -> (target as ValueConsumer<Any?>).accept(argument)
            1 -> (target as SeekMapReceiver).applySeekMap(argument as SeekMap)
            2 -> {
                val holder = target as ImConfigHolder
                val failureHandler = argument as LoginFailureHandler
                (holder.config as ImConfig).rootView().bringToFront()
                val activity = failureHandler.activity
                val stable = LoginActivity.STABLE
                (holder.config as ImConfig).refresh()
                activity.window.decorView.post(androidx.compose.foundation.text.contextmenu.internal.h(activity, 24))
            }
            3 -> {
                val deferredProvider = target as DeferredProvider<Any?>
                val provider = argument as Provider<Any?>
                // A provider can be supplied only once: any delegate other than the EMPTY marker
                // means one was already set, and a second call throws.
                if (deferredProvider.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Taking and clearing the pending handler and setting the delegate happen as one
                // step under the provider's lock. The taken handler is then called after the lock
                // is released.
                val handler = synchronized(deferredProvider) {
                    val pending = deferredProvider.handler
                    deferredProvider.handler = null
                    deferredProvider.delegate = provider
                    pending
                }
                handler.handle(provider)
            }
            4 -> {
                val providerSet = target as LazyProviderSet<Any?>
                val provider = argument as Provider<Any?>
                // Under the set's lock, a null values list means the provider is queued as is.
                // Otherwise it is resolved at once with get() and only its result is added.
                synchronized(providerSet) {
                    if (providerSet.values == null) {
                        providerSet.providers.add(provider)
                    } else {
                        providerSet.values.add(provider.get())
                    }
                }
            }
            5 -> {
                val config = target as ImConfig
                val videoSize = argument as VideoSize
                (config.owner as VideoRendererHost).videoListener.onVideoSizeChanged(videoSize)
            }
            6 -> {
                val dispatcher = target as VideoEventDispatcher
                val videoSize = argument as VideoSize
                val listener = dispatcher.listener as androidx.media3.exoplayer.a0_2
                val deviceDescription = DeviceInfo.description
                val player = listener.a
                player.i0 = videoSize
                player.n.sendEvent(25, androidx.media3.exoplayer.z_2(videoSize))
            }
            7 -> {
                val analyticsListener1 = target as VideoEventDispatcher
                val sequence = argument as androidx.media3.exoplayer.g_2
                val lock = sequence
                // The empty synchronized block only acquires and releases the sequence's monitor,
                // so this thread first waits for any thread that holds it.
                synchronized(sequence) { }
                val rendererHolder = analyticsListener1.listener as androidx.media3.exoplayer.a0_2
                val deviceDescription = DeviceInfo.description
                val analyticsListener = rendererHolder.a.t
                // The event time is taken for the currently playing period and sent under code
                // 1_020, together with the sequence object, inside the dispatch action.
                val timeXY = analyticsListener.eventTimeFor(analyticsListener.periodTracker.playingPeriod as PeriodId)
                analyticsListener.sendEvent(timeXY, 1_020, DispatchAction(timeXY, lock, 26))
            }
            8 -> {
                val sphericalGLSurfaceView = target as SphericalGLSurfaceView
                val surfaceTexture = argument as SurfaceTexture
                // The previous texture and surface are read before the fields are overwritten, so
                // they can be released once the swap is done.
                val surfaceTexture1 = sphericalGLSurfaceView.t
                val surface = sphericalGLSurfaceView.u
                val surface1 = Surface(surfaceTexture)
                sphericalGLSurfaceView.t = surfaceTexture
                sphericalGLSurfaceView.u = surface1
                val copyOnWriteArrayList =
                    sphericalGLSurfaceView.a as CopyOnWriteArrayList<androidx.media3.exoplayer.a0_2>
                // Every registered entry is handed the new surface before the old texture and
                // surface are released.
                val iterator = copyOnWriteArrayList.iterator()
                while (iterator.hasNext()) {
                    iterator.next().a.c0(surface1)
                }
                // Either old value may be null, in which case nothing is released for it.
                surfaceTexture1?.release()
                surface?.release()
            }
            // Types 9, 10, 12, 13 and 14 only cast target and argument and forward them to the
            // named method.
            9 -> CredentialProviderPlayServicesImpl.`$r8$lambda$YStfLpvTYNV4aBlhmDn_sDCQbtg`(
                target as androidx.credentials.e_2,
                argument as Exception,
            )
            10 -> CredentialProviderPlayServicesImpl.`$r8$lambda$6hgEWG45v25sqOSwyxD9AA8BabI`(
                target as androidx.credentials.e_2,
                argument as Ref.ObjectRef<*>,
            )
            11 -> {
                val context = target as Context
                val readySignal = argument as ReadySignal
                // The audio manager is stored before readySignal is opened, so code waiting on the
                // signal reads the stored value. getSystemService may return null, and a null is
                // stored as is.
                AudioManagerHolder.audioManager = context.getSystemService("audio") as AudioManager?
                readySignal.open()
            }
            12 -> JsSdkExchangeCardCodeAction.startExchange(
                target as FragmentActivity,
                argument as BaseJsSdkAction.AsyncCallback,
            )
            13 -> {
                val credentialProviderBaseController = target as androidx.credentials.e_2
                val callback = argument
                val corePackage = CredentialProviderController.d
                (credentialProviderBaseController as androidx.credentials.d_2).b(callback)
            }
            14 -> {
                val callback = target as androidx.credentials.e_2
                val exception = argument as androidx.credentials.k_2
                (callback as androidx.credentials.d_2).c(exception)
            }
            15 -> {
                val stateHandler = target as androidx.media3.container.y_2
                // The new state is computed from the handler's current f value and written back
                // before the update task is built from it.
                val newState = (argument as androidx.media3.exoplayer.t_2).apply(stateHandler.f)
                stateHandler.f = newState
                val update = StateUpdateTask(stateHandler, newState, 1)
                val poster = stateHandler.c as HandlerPoster
                // If the looper's thread has ended, the state is still changed but no update is
                // posted.
                if (poster.handler.looper.thread.isAlive) {
                    poster.post(update)
                }
            }
            16 -> {
                val pictureSelectorPlayer = target as NetworkWatcher
                val context = argument as Context
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                // A new receiver, built from the watcher and the integer 2, is registered for
                // connectivity-change broadcasts.
                context.registerReceiver(androidx.appcompat.app.b0_2(pictureSelectorPlayer, 2), intentFilter)
            }
            17 -> {
                val receiver = target as androidx.appcompat.app.b0_2
                val context = argument as Context
                val watcher = receiver.b as NetworkWatcher
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                // Network type code of the active connection; 0 when it cannot be determined.
                val networkType = run detect@{
                    // A missing ConnectivityManager, or a SecurityException while reading the
                    // active network, gives 0. No active network, or one that is not connected,
                    // gives 1.
                    if (connectivityManager == null) {
                        return@detect 0
                    }
                    val activeNetworkInfo = try {
                        connectivityManager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@detect 0
                    }
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        return@detect 1
                    }
                    // Type and subtype are the platform's network type and mobile subtype codes.
                    // For example, type 0 with subtype 13 gives 5, type 1 gives 2, and subtype 20
                    // gives 9 only on API 29 and above, else 0.
                    when (activeNetworkInfo.type) {
                        0, 4, 5 -> when (activeNetworkInfo.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                            else -> 6
                        }
                        1 -> 2
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }
                // On API 31 and above, a result of 5 is not reported directly. A telephony
                // callback built on the watcher is registered and at once unregistered, and only
                // if that throws a RuntimeException is 5 reported. Every other case reports the
                // detected code.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        val telephonyManager = context.getSystemService("phone") as TelephonyManager
                        val callback = NetworkDisplayCallback(watcher)
                        telephonyManager.registerTelephonyCallback(watcher.executor, callback)
                        telephonyManager.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        watcher.updateNetworkType(5)
                    }
                } else {
                    watcher.updateNetworkType(networkType)
                }
            }
            else -> {
                val shutdownThread = target as ReportRateLimiter
                val countDownLatch = argument as CountDownLatch
                // Any Exception from the upload is swallowed, so the latch below is still counted
                // down and a waiter is released.
                try {
                    val transport = shutdownThread.transport
                    val priority = Priority.HIGHEST
                    val sendContext = (transport.a as SendContext).withPriority(priority)
                    SendRuntime.getInstance().uploader.upload(sendContext, 1)
                } catch (ignored: Exception) {
                }

                countDownLatch.countDown()
            }
        }
    }
}
