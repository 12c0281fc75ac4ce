/*
 * The single call lets the activity's content lay out under the status and navigation bars, so
 * views have to apply system-bar insets themselves.
 */
package setup

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * The window setup every base activity (core/activity) runs after EdgeToEdge.enable.
 */
object ActivitySetup {
    /** 沉浸式状态栏：content draws behind the system bars, as LoginActivity sets it up after edge-to-edge. */
    @JvmStatic
    fun apply(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
