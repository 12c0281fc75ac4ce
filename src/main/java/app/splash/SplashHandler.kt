/*
 * Sets up splash handling for LoginActivity. b() calls e with the theme and a TypedValue and,
 * below API 33, installs hierarchyListener on the decor view. d() registers a SplashExitListener
 * for the given LoginFailureHandler, and that listener reads decorFitsSystemWindows back when the
 * splash exits.
 */
package app.splash

import android.os.Build
import android.util.TypedValue
import android.view.ViewGroup
import androidx.compose.foundation.pager.h0_2
import com.calnonia.yuliyuli.ui.login.LoginActivity
import com.calnonia.yuliyuli.ui.login.LoginFailureHandler
import hierarchy.HierarchyChangeListener

class SplashHandler(activity: LoginActivity) : h0_2(activity) {
    val hierarchyListener = HierarchyChangeListener(this, activity)
    var decorFitsSystemWindows = true

    override fun b() = with(b as LoginActivity) {
        val temp = TypedValue()
        this@SplashHandler.e(theme, temp)
        // SplashExitListener removes this listener again when the splash exits.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Android 13 以下监听 decorView 的子 View 变化
            window.decorView.apply {
                (this as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
            }
        }
    }

    override fun d(loginFailureHandler: LoginFailureHandler) = with(b as LoginActivity) {
        this.splashScreen.setOnExitAnimationListener(SplashExitListener(this@SplashHandler, loginFailureHandler))
    }

}
