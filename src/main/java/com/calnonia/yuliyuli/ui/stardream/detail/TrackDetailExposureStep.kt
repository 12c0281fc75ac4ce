/*
 * Sends one exposure analytics event, code 1015, with a JSON payload holding the entry source and
 * a play status.
 */
package com.calnonia.yuliyuli.ui.stardream.detail

import com.calnonia.yuliyuli.data.bean.StarDreamDetail

internal class TrackDetailExposureStep(
    private val detail: StarDreamDetail,
    private val viewModel: StarDreamDetailViewModel
) {
    suspend fun run() {
        // Matching ignores case, so "Playing" gives 2 and any other value gives 1.
        val status = if (detail.userPlayStatus.equals("playing", ignoreCase = true)) 2 else 1
        val source = viewModel.entrySource
        // Star dream detail exposure
        viewModel.analyticsRepository.trackEvent(
            "{\"source\":\"${source ?: ""}\",\"starDreamStatus\":$status}",
            1015L,
        )
    }
}
