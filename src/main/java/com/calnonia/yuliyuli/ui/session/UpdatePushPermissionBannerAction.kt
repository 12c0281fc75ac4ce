/*
 * Decides whether to show the push-permission banner. It checks the dismiss timestamp first, then
 * the enable-click timestamp. It sets the flag to true only when neither check skips, and it never
 * sets the flag to false.
 */
package com.calnonia.yuliyuli.ui.session

import androidx.lifecycle.viewModelScope
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

fun updatePushPermissionBanner(vm: SessionViewModel) {
    vm.viewModelScope.launch {
        val dismissedAt = vm.dataStoreManager.getLong("session_push_banner_dismissed_at").first()
        // 关闭后 48h 内不显示
        if (dismissedAt > 0L && System.currentTimeMillis() - dismissedAt < 172_800_000L) {
            vm.logger.info("SessionViewModel: push banner in 48h cooldown, skip showing", isLocalFileLog = false)
            return@launch
        }
        val clickedAt = vm.dataStoreManager.getLong("session_push_banner_enable_clicked_at").first()
        if (clickedAt > 0L) {
            // The click is compared as a local date in the system zone, so a click late yesterday
            // no longer hides the banner today.
            val clickedDate = Instant.ofEpochMilli(clickedAt).atZone(ZoneId.systemDefault()).toLocalDate()
            if (clickedDate == LocalDate.now()) {
                vm.logger.info("SessionViewModel: push banner enable-clicked today, skip showing", isLocalFileLog = false)
                return@launch
            }
        }

        vm.dispatch { it.copy(showPushPermissionBanner = true) }
    }
}
