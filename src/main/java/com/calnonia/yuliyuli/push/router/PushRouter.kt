/*
 * Provides two steps of one click path. reportAndRoute runs from the click receiver: it tracks the
 * click, reports a push_open presence, then starts MainActivity with extra_from_push and the url.
 * handleRouting runs inside MainActivity on that intent and also on intents carrying bare type,
 * pushId or url extras, and passes the url to DeepLinkRouter. The extra keys written by
 * reportAndRoute must match the keys read by handleRouting.
 */
package com.calnonia.yuliyuli.push.router

import android.content.Context
import android.content.Intent
import com.calnonia.yuliyuli.core.util.log.LogTagNetwork
import com.calnonia.yuliyuli.data.analytics.repository.AnalyticsRepositoryImpl
import com.calnonia.yuliyuli.presence.model.AppState
import com.calnonia.yuliyuli.presence.model.PresenceEventType
import com.calnonia.yuliyuli.push.data.repository.PushRepository
import com.calnonia.yuliyuli.push.model.PushType
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.utils.DeepLinkRouter

/**
 * 推送路由器
 *
 * 将推送消息路由到对应页面。
 */
class PushRouter(
    private val pushRepository: PushRepository,
    private val analyticsRepository: AnalyticsRepositoryImpl
) {
    companion object {
        /**
         * 处理推送路由，根据推送类型导航到对应页面
         *
         * @param activity 当前 Activity 实例
         * @param intent 启动 Activity 的 Intent
         */
        fun handleRouting(activity: MainActivity, intent: Intent?) {
            if (intent == null) {
                return
            }

            // Intents with neither the flag nor any of type, pushId or url are treated as a normal
            // launch and return here; an intent with only url set still passes through
            // hasPushData.
            val isFromPush = intent.getBooleanExtra("extra_from_push", false)
            val hasPushData = intent.hasExtra("type") || intent.hasExtra("pushId") || intent.hasExtra("url")

            if (!isFromPush && !hasPushData) {
                return
            }

            // 解析推送数据
            val type = if (isFromPush) {
                PushType.fromString(intent.getStringExtra("extra_push_type"))
            } else {
                PushType.fromString(intent.getStringExtra("type"))
            }
            // Receiver-built intents use the extra_ keys and other intents use the bare keys, so
            // the flag decides which naming is read; type is only logged here.
            val url = if (isFromPush) {
                intent.getStringExtra("extra_url")
            } else {
                intent.getStringExtra("url")
            }

            LogTagNetwork.info("PushRouter.handleRouting: fromReceiver=$isFromPush, type=$type, url=$url")

            // 使用 DeepLinkRouter 导航，无论来源如何
            DeepLinkRouter.navigate(activity, url)
        }
    }

    /**
     * BroadcastReceiver 点击路由（Android 广播机制）
     */
    suspend fun reportAndRoute(
        context: Context,
        url: String?
    ) {
        // 上报 push_click 事件
        LogTagNetwork.info("PushRouter.reportAndRoute: url $url")
        LogTagNetwork.info("Tracking push click event (metaId=1012)")
        // Click tracking and presence reporting both run, in this order, before MainActivity is
        // started.
        analyticsRepository.trackEvent(
            props = null,
            metaId = 1012L
        )

        // 上报 push_open presence 事件
        LogTagNetwork.info("Reporting push_open event")
        pushRepository.remoteDataSource.presenceRemoteDataSource.reportPresence(
            event = PresenceEventType.PUSH_OPEN,
            appState = AppState.FOREGROUND
        )
        LogTagNetwork.info("push_open event reported")

        // 启动 MainActivity 并传递推送信息
        val mainIntent = Intent(context, MainActivity::class.java).apply {
            // This flag makes handleRouting read extra_url instead of url; when url is null no
            // extra is put, and DeepLinkRouter receives null.
            putExtra("extra_from_push", true)
            if (url != null) {
                putExtra("extra_url", url)
            }
            // NEW_TASK is required to start an activity from a non-activity context such as a
            // receiver; CLEAR_TOP removes activities above an existing MainActivity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        LogTagNetwork.info("Starting MainActivity with push routing intent")
        context.startActivity(mainIntent)
    }
}
