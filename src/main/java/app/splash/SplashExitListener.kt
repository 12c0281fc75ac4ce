/*
 * Handles the platform splash exit callback. Below API 33 it first reapplies the window bar
 * colours and the bar-background flag from the theme, and decorFitsSystemWindows from
 * SplashHandler. It also drops the hierarchy listener that SplashHandler installed. It then wraps
 * the exiting view in PlatformSplashScreen, removes it and posts h on the decor view.
 */
package app.splash

import android.os.Build
import android.util.TypedValue
import android.view.ViewGroup
import android.view.WindowManager
import android.window.SplashScreen
import android.window.SplashScreenView
import androidx.annotation.RequiresApi
import androidx.compose.foundation.text.contextmenu.internal.h
import com.google.common.reflect.e_2
import com.calnonia.yuliyuli.ui.login.LoginActivity
import com.calnonia.yuliyuli.ui.login.LoginFailureHandler
import config.ImConfig

class SplashExitListener(
    val splashScreen: SplashHandler,
    val splashState: LoginFailureHandler
) : SplashScreen.OnExitAnimationListener {

    @RequiresApi(31)
    override fun onSplashScreenExit(splashScreenView: SplashScreenView) {
        val activity = splashScreen.b as LoginActivity
        val lastExitListener = splashState
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // 按主题重新设置窗口的系统栏属性
            val temp = TypedValue()
            with(activity) {
                val theme = this.theme
                val window = this.window
                // One TypedValue is reused and each resolveAttribute overwrites it; an attribute
                // the theme lacks leaves that window setting unchanged.
                if (theme.resolveAttribute(android.R.attr.statusBarColor, temp, true)) {
                    window.statusBarColor = temp.data
                }
                if (theme.resolveAttribute(android.R.attr.navigationBarColor, temp, true)) {
                    window.navigationBarColor = temp.data
                }
                if (theme.resolveAttribute(android.R.attr.windowDrawsSystemBarBackgrounds, temp, true)) {
                    // A nonzero boolean attribute turns the flag on, and zero clears it.
                    if (temp.data != 0) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    } else {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    }
                }
                val decorView = window.decorView as ViewGroup
                e_2.e(theme, decorView, temp)
                // Undoes the listener that SplashHandler.b() set on the decor view below API 33.
                decorView.setOnHierarchyChangeListener(null)
                // Reapplies the value kept in SplashHandler.
                window.setDecorFitsSystemWindows(splashScreen.decorFitsSystemWindows)
            }
        }
        // This callback runs on API 31 and above, so the first branch is taken and the cast below
        // holds.
        val st = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PlatformSplashScreen(activity)
        } else {
            ImConfig(activity)
        }
        st.prepare()
        (st as PlatformSplashScreen).platformView = splashScreenView
        with(lastExitListener.activity) {
            LoginActivity.DEFAULT_INDEX
            // The splash view is removed first, and h is posted to run later on the decor view's
            // thread.
            st.remove()
            window.decorView.post(h(this, 24))
        }
    }

}
