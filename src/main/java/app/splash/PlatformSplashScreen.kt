/*
 * Adapts the platform SplashScreenView to ImConfig: view() exposes it, and remove() detaches it
 * and then, below API 33, calls e_2.e with the activity theme and decor view.
 */
package app.splash

import android.os.Build
import android.util.TypedValue
import android.view.ViewGroup
import android.window.SplashScreenView
import androidx.annotation.RequiresApi
import com.google.common.reflect.e_2
import com.calnonia.yuliyuli.ui.login.LoginActivity
import config.ImConfig

@RequiresApi(Build.VERSION_CODES.S)
class PlatformSplashScreen(activity: LoginActivity) : ImConfig(activity) {
    /**
     * Must be assigned before view() or remove() is called, or the lateinit access throws.
     */
    lateinit var platformView: SplashScreenView
    override fun prepare() {}

    override fun remove() = with(activity as LoginActivity) {
        platformView.remove()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            e_2.e(theme, window.decorView, TypedValue())
        }
    }

    override fun view(): ViewGroup {
        return platformView
    }
}
