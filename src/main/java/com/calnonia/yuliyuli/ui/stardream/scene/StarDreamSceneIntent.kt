/*
 * Lists the intents of the star-dream scene page: paging and retrying the event list, filtering by
 * region, jumping by id or by a pending conflict, closing and confirming dialogs, and clicks on an
 * event or its primary action.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import com.calnonia.yuliyuli.data.bean.StarDreamEventVo

/** What the star-dream scene page sends to [StarDreamSceneViewModel.handleIntent]. */
sealed class StarDreamSceneIntent {
    object LoadFirstPage : StarDreamSceneIntent()
    object LoadNextPage : StarDreamSceneIntent()
    object RetryFirstPage : StarDreamSceneIntent()
    data class SetFilterRegionId(val regionId: Long) : StarDreamSceneIntent()
    data class JumpByPendingConflict(val eventId: Long) : StarDreamSceneIntent()
    /**
     * Unlike the Long ids of the other intents, starDreamId here is a nullable String.
     */
    data class JumpById(val starDreamId: String?) : StarDreamSceneIntent()
    object CloseConflictDialog : StarDreamSceneIntent()
    data class SwitchToNewDream(val name: String?) : StarDreamSceneIntent()
    object DismissExpireDialog : StarDreamSceneIntent()
    object ConfirmExpireJump : StarDreamSceneIntent()
    object Back : StarDreamSceneIntent()
    object UnlockMember : StarDreamSceneIntent()
    data class EventClick(val event: StarDreamEventVo) : StarDreamSceneIntent()
    data class EventPrimaryAction(val event: StarDreamEventVo) : StarDreamSceneIntent()
    object ConfirmSwitch : StarDreamSceneIntent()
}
