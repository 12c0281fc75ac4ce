package com.calnonia.yuliyuli.pubsub

import com.google.common.reflect.e_2
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.forceLogout(manager: PubSubManager) {
    // Credentials are cleared before the main-thread step is launched.
    manager.userLocalDataSource.clearLoginState()
    LogTagPubSub.info("强制登出：已清除用户凭证", true)
    // Launched in the caller's scope, so this returns without waiting.
    launch(Dispatchers.Main) {
        e_2.u(manager.appContext)
    }
}
