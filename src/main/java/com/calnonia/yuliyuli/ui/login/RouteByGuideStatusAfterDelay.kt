/*
 * Waits 300 ms and then launches routing in the activity's own lifecycleScope, so
 * routeByGuideStatus runs in a new coroutine instead of the caller's.
 */
package com.calnonia.yuliyuli.ui.login

import androidx.lifecycle.lifecycleScope
import com.calnonia.yuliyuli.data.bean.ProfileGuideStatusRsp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 稍作等待后再按新人引导状态分流。
 */
internal suspend fun LoginActivity.routeByGuideStatusAfterDelay(profileGuideStatus: ProfileGuideStatusRsp) {
    delay(300)
    lifecycleScope.launch {
        routeByGuideStatus(profileGuideStatus)
    }
}
