/*
 * Forwards host lifecycle events to XinyuHybridView.lifecycleListeners: resume becomes onStart
 * then onResume, pause becomes onPause then onStop, and destroy becomes onDestroy followed by
 * destroying the inner HybridView. The listener set is read from the view on every event.
 */
package com.calnonia.yuliyuli.ui.webview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.obratec.ting.android.hybridview.ILifeCycleListener

/**
 * 将宿主生命周期事件分发给 [XinyuHybridView] 的生命周期监听器。
 */
class HybridLifecycleObserver(
    private val hostView: XinyuHybridView
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        val lifecycleListeners = hostView.lifecycleListeners
        try {
            // Every listener gets onStart before any listener gets onResume. One try covers both
            // loops, so a listener that throws ends the event for the rest, and its trace is only
            // printed.
            for (listener in lifecycleListeners) {
                (listener as ILifeCycleListener).onStart()
            }
            for (listener in lifecycleListeners) {
                (listener as ILifeCycleListener).onResume()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        val lifecycleListeners = hostView.lifecycleListeners
        try {
            for (listener in lifecycleListeners) {
                (listener as ILifeCycleListener).onPause()
            }
            for (listener in lifecycleListeners) {
                (listener as ILifeCycleListener).onStop()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val hybridView = hostView.hybridView
        val lifecycleListeners = hostView.lifecycleListeners
        try {
            for (listener in lifecycleListeners) {
                (listener as ILifeCycleListener).onDestroy(hybridView)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // These calls come after the catch, so the view is destroyed and the set is cleared even
        // when a listener threw. Listeners saw the view before it was destroyed.
        hybridView?.destroy()
        lifecycleListeners.clear()
    }
}
