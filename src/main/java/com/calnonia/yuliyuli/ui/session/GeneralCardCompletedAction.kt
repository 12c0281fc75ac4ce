/*
 * Resolves the chat session for a star-dream event and emits either a navigation effect or a
 * failure toast. It returns true on every path.
 */
package com.calnonia.yuliyuli.ui.session

import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.bean.StarDreamEventVo
import kotlinx.coroutines.flow.first
import app.util.Utils

internal suspend fun generalCardCompleted(
    vm: SessionViewModel,
    event: StarDreamEventVo,
    text: String,
): Boolean {
    val starDreamId = event.starDreamId
    // A null or non-positive id skips the request; for example, starDreamId 0 shows the toast at
    // once.
    if (starDreamId == null || starDreamId <= 0L) {
        vm.sendEffect(ShowToast(Utils.getFormattedString(StringResources.request_failed_toast)))
        return true
    }
    // Only the first emission of the detail flow is used. A failed result, missing data or a blank
    // sessionId all fall through to the toast below.
    vm.starDreamRepository.getStarDreamDetail(starDreamId).first().getOrNull()
        ?.data
        ?.sessionId
        ?.takeIf { it.isNotBlank() }
        ?.let { sessionId ->
            vm.sendEffect(
                NavigateToStarDreamChat(
                    sessionId = sessionId,
                    characterName = text,
                )
            )
            return true
        }
    vm.sendEffect(ShowToast(Utils.getFormattedString(StringResources.request_failed_toast)))
    return true
}
