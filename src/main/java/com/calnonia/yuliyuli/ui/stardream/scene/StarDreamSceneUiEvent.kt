/*
 * Declares the one-off effects the scene view model emits: toasts, navigation to the chat, detail
 * and member-center pages, the farewell and conflict dialogs, and finishing the shell. Each
 * navigation event carries only what its target needs: a session id, a url or the whole event.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

import com.calnonia.yuliyuli.data.bean.StarDreamEventVo
import com.calnonia.yuliyuli.ui.widgets.dialog.ConflictInfo
import com.calnonia.yuliyuli.ui.widgets.dialog.FarewellOption
import java.util.ArrayList
import mvi.UiEvent

/** One-off effects of the star-dream scene page, sent by [StarDreamSceneViewModel]. */
sealed class StarDreamSceneUiEvent : UiEvent {
    /**
     * success defaults to null, which is distinct from both true and false.
     */
    data class ShowToast(
        val message: String,
        val success: Boolean? = null,
    ) : StarDreamSceneUiEvent()

    /**
     * Carries the session id of the chat page to open.
     */
    data class GotoStarDreamChatPage(val sessionId: String) : StarDreamSceneUiEvent()

    /**
     * Carries the whole event, not just an id, to the detail page.
     */
    data class GotoStarDreamDetailPage(val event: StarDreamEventVo) : StarDreamSceneUiEvent()

    /**
     * Carries the url of the member center page to open.
     */
    data class GotoMemberCenterPage(val url: String) : StarDreamSceneUiEvent()

    /**
     * options is a mutable ArrayList, so equality follows its current contents.
     */
    data class ShowFarewellChoiceDialog(
        val characterName: String,
        val options: ArrayList<FarewellOption>,
    ) : StarDreamSceneUiEvent()

    /**
     * Wraps the ConflictInfo that the conflict dialog shows.
     */
    data class ShowStarDreamConflictDialog(
        val conflictInfo: ConflictInfo,
    ) : StarDreamSceneUiEvent()

    /**
     * FinishShell is an object with no fields, so every emission is the same instance and compares
     * equal to the previous one.
     */
    object FinishShell : StarDreamSceneUiEvent()
}
