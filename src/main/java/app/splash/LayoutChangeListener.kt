/*
 * On the first layout change after the view is attached, removes itself. If splashState.f holds a
 * LoginFailureHandler, it clears the field and posts a TaskRunnable carrying that handler to the
 * next animation frame of the splash handler's view.
 */
package app.splash

import android.view.View
import androidx.compose.foundation.pager.h0_2
import app.task.TaskRunnable
import com.calnonia.yuliyuli.ui.login.LoginFailureHandler
import config.ImConfig
import provider.SplashProvider

/**
 * View 附加到窗口后移除自身，并派发一次等待中的退出回调
 */
class LayoutChangeListener(
    val splashState: h0_2,
    val splashHandler: SplashProvider
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (view.isAttachedToWindow) {
            view.removeOnLayoutChangeListener(this)
            (splashState.f as LoginFailureHandler?)?.let {
                // Cleared before posting, so the field no longer holds the handler once it has
                // been handed off.
                splashState.f = null
                (splashHandler.config as ImConfig).view().postOnAnimation(TaskRunnable(2, splashHandler, it))
            }
        }
    }

}
