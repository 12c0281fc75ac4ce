/*
 * Clears the stored login state and logs it, then opens the login screen from a coroutine launched
 * in the receiver scope.
 */
package com.calnonia.yuliyuli.pubsub

import com.calnonia.yuliyuli.ui.login.LoginActivity
import com.calnonia.yuliyuli.core.util.log.LogTagPubSub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.forceLogout(manager: PubSubManager) {
    manager.userLocalDataSource.clearLoginState()
    LogTagPubSub.info("强制登出：已清除用户凭证", true)
    // Starts the login screen on the main dispatcher, and forceLogout returns without waiting for
    // it to run.
    launch(Dispatchers.Main) {
        LoginActivity.start(manager.appContext)
    }
}
