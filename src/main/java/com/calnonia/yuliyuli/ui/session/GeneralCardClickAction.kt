/*
 * Runs the general-card click under a 15-second limit and shows a toast on failure. Whatever the
 * outcome, it clears both the clicking flag and isGeneralCardClicking.
 */
package com.calnonia.yuliyuli.ui.session

import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.bean.StarDreamEventVo
import kotlinx.coroutines.withTimeoutOrNull
import app.util.Utils

/** 点击会话 Tab 一般卡片：查星梦详情拿 sessionId，导航到聊天。 */
internal class GeneralCardClickAction(
    private val vm: SessionViewModel,
    private val event: StarDreamEventVo,
    private val text: String,
) {
    suspend fun run() {
        try {
            // After 15000 ms, withTimeoutOrNull returns null instead of throwing, so a stalled
            // detail request ends in the toast below.
            val completed = withTimeoutOrNull(15_000) {
                generalCardCompleted(
                    vm = vm,
                    event = event,
                    text = text,
                )
            }
            // generalCardCompleted returns true on every path, so this toast fires only on
            // timeout.
            if (completed != true) {
                vm.sendEffect(ShowToast(Utils.getFormattedString(StringResources.request_failed_toast)))
            }
        } catch (e: Exception) {
            vm.logger.warn("onClickGeneralCardButton failed: ${e.message}")
            vm.sendEffect(ShowToast(Utils.getFormattedString(StringResources.request_failed_toast)))
        } finally {
            vm.generalCardClicking.set(false)
            vm.dispatch { it.copy(isGeneralCardClicking = false) }
        }
    }
}
