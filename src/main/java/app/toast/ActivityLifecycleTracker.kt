/*
 * Keeps a global pointer to the foreground activity so toasts or chat actions can attach to it.
 * Mode 0 updates ToastManager's current activity, weak reference, container and pending dismiss,
 * while any other mode only updates ChatAction's weak reference. Created, started, stopped and
 * save-state callbacks do nothing.
 */
package app.toast

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.calnonia.yuliyuli.ui.profile.name.ChatAction
import java.lang.ref.WeakReference

class ActivityLifecycleTracker(val mode: Int) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> {
                ToastManager.currentActivity = activity
                ToastManager.activityRef = WeakReference(activity)
                // Posting defers showNextToast until after this callback returns, so queued toasts
                // appear on the newly resumed activity.
                ToastManager.mainHandler.post {
                    ToastManager.showNextToast()
                }
            }
            else -> ChatAction.activityRef = WeakReference(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (mode) {
            0 -> {
                // Only the activity that is still current is cleared, so a pause that arrives
                // after another activity has resumed leaves the newer one in place.
                if (ToastManager.currentActivity == activity) {
                    ToastManager.currentActivity = null
                    // Nhưng KHÔNG xóa toastContainer để show... đợi activity mới resume
                }
            }
            else -> {}
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            0 -> {
                if (ToastManager.activityRef?.get() === activity) {
                    ToastManager.activityRef = null
                }
                if (ToastManager.currentActivity == activity) {
                    ToastManager.currentActivity = null
                    ToastManager.toastContainer = null
                    // The pending dismiss is cancelled so it cannot run against the container that
                    // was just dropped.
                    ToastManager.pendingDismiss?.let { ToastManager.mainHandler.removeCallbacks(it) }
                    ToastManager.pendingDismiss = null
                }
                ToastManager.removeOverlay(activity)
            }
            else -> {
                if (ChatAction.activityRef?.get() === activity) {
                    ChatAction.activityRef = null
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
