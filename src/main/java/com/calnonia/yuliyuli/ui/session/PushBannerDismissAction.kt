/*
 * Stores the current epoch milliseconds, which updatePushPermissionBanner checks against its
 * 48-hour cooldown.
 */
package com.calnonia.yuliyuli.ui.session

/** 记录关闭时刻，48h 内不显示。 */
internal class PushBannerDismissAction(private val vm: SessionViewModel) {
    suspend fun run() {
        vm.dataStoreManager.putLong(
            key = "session_push_banner_dismissed_at",
            value = System.currentTimeMillis(),
        )
    }
}
