/*
 * Waits two seconds, then collects the repository's event flow for the detail's event id, ignoring
 * its values, until the flow completes.
 */
package com.calnonia.yuliyuli.ui.stardream.detail

import com.calnonia.yuliyuli.data.bean.StarDreamDetail
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect

private class ApplyDetailSuccessStep(
    private val detail: StarDreamDetail,
    private val viewModel: StarDreamDetailViewModel
) {
    suspend fun run() {
        delay(2000)
        viewModel.starDreamRepository.eventFlow(detail.eventId).collect()
    }
}
