/*
 * Stores the current epoch milliseconds; updatePushPermissionBanner hides the banner while that
 * timestamp falls on today's date.
 */
package com.calnonia.yuliyuli.ui.session

/** 记录点击允许的时刻，当日抑制本地横幅。 */
internal class PushBannerEnabledClickAction(private val vm: SessionViewModel) {
    suspend fun run() {
        vm.dataStoreManager.putLong(
            key = "session_push_banner_enable_clicked_at",
            value = System.currentTimeMillis(),
        )
    }
}
