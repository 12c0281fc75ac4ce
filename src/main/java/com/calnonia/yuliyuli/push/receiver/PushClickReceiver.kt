/*
 * Handles the notification-click broadcast: it checks the action, reads the URL extra and hands
 * off to PushRouter.reportAndRoute on an IO coroutine. goAsync keeps the broadcast alive while the
 * suspend work runs, and finish sits in finally so the broadcast is released even if reporting or
 * routing throws.
 */
package com.calnonia.yuliyuli.push.receiver

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.push.router.PushRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 推送点击广播接收器
 *
 * 在用户点击通知时触发，上报点击事件并导航到目标页面。
 */
@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class PushClickReceiver : Hilt_PushClickReceiver() {

    @Inject
    lateinit var pushRouter: PushRouter

    /**
     * SupervisorJob keeps one failed click job from cancelling later jobs launched on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onReceive(context: Context, intent: Intent) {
        // The base injects pushRouter first.
        super.onReceive(context, intent)
        // Broadcasts with any other action are ignored, so nothing is tracked or started.
        if (intent.action != "com.calnonia.yuliyuli.ACTION_PUSH_CLICK") return

        // May be null; reportAndRoute then starts MainActivity without a url extra.
        val url = intent.getStringExtra("extra_url")

        LogTagNetwork.info("Push notification clicked: url= $url")

        // 处理点击 tracking 并路由到目标页面
        val pendingResult = goAsync()
        scope.launch {
            try {
                pushRouter.reportAndRoute(context, url)
            } finally {
                pendingResult.finish()
            }
        }
    }
}
