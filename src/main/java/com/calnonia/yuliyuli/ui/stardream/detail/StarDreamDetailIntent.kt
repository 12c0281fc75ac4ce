/*
 * Defines the intents the star-dream detail page hands to its view model, one per user action or
 * lifecycle step; data classes carry the id, detail or participant the action needs, while objects
 * carry nothing.
 */
package com.calnonia.yuliyuli.ui.stardream.detail

import com.calnonia.yuliyuli.data.bean.StarDreamDetail
import com.calnonia.yuliyuli.data.bean.StarDreamParticipant

/** What the star-dream detail page sends to [StarDreamDetailViewModel.handleIntent]. */
sealed class StarDreamDetailIntent {
    /**
     * Both dreamId and source are nullable, so the handler must cope with a page opened without
     * either.
     */
    data class Init(val dreamId: String?, val source: String?) : StarDreamDetailIntent()
    data class EnterDream(val dreamId: String?) : StarDreamDetailIntent()
    data class ApplyDetail(val detail: StarDreamDetail) : StarDreamDetailIntent()
    object ExposureTracked : StarDreamDetailIntent()
    object ReportDream : StarDreamDetailIntent()
    object RefreshSceneOpening : StarDreamDetailIntent()
    object RetryDetail : StarDreamDetailIntent()
    object SwitchToNewDream : StarDreamDetailIntent()
    object ReloadDetailSilently : StarDreamDetailIntent()
    data class RememberPendingDream(val dreamId: Long) : StarDreamDetailIntent()
    object Dismiss : StarDreamDetailIntent()
    object OnBackBubblePageClick : StarDreamDetailIntent()
    object DismissSettingsPanel : StarDreamDetailIntent()
    data class ClickParticipant(val participant: StarDreamParticipant) : StarDreamDetailIntent()
}
