/*
 * Declares the one-off effects the city tab sends to its view: navigation to chats, planets,
 * chronicles and scenes, toasts, and dialogs. All of them nest under the abstract CityEffect,
 * which is a UiEvent. The data classes compare by value, and the object is a single shared
 * instance.
 */
package com.calnonia.yuliyuli.ui.city.tab

import com.calnonia.yuliyuli.data.bean.RegionCharacter
import com.calnonia.yuliyuli.ui.widgets.dialog.ConflictInfo
import com.calnonia.yuliyuli.ui.widgets.dialog.FarewellOption
import mvi.UiEvent

/**
 * Base type for city tab effects such as GotoRoleDetail; it is a UiEvent.
 */
abstract class CityEffect : UiEvent {
    /**
     * One-off city tab event carrying the text of a toast to show.
     */
    data class ShowToast(val message: String) : CityEffect()

    /**
     * Event to open a chat; feed comment id and text default to null.
     */
    data class GotoChat(
        val sessionId: String,
        val characterName: String,
        val feedCommentId: Long? = null,
        val feedCommentContent: String? = null
    ) : CityEffect()
    {
    }

    /**
     * Event to open the star dream chat for one session.
     */
    data class GotoStarDreamChat(val sessionId: String) : CityEffect()
    {
    }

    /**
     * Event asking the UI to show the find character confirmation dialog.
     */
    data class ShowFindCharacterDialog(val character: RegionCharacter, val locationName: String, val shellCost: Int) : CityEffect()
    {
    }

    /**
     * Event carrying farewell options; title and subtitle may be null.
     */
    data class ShowOnsiteFarewellChoiceDialog(
        val characterName: String,
        val options: ArrayList<FarewellOption>,
        val title: String?,
        val subtitle: String?
    ) : CityEffect()

    /**
     * Event asking the view to show the on-site star dream conflict dialog.
     */
    data class ShowOnsiteStarDreamConflictDialog(val conflictInfo: ConflictInfo) : CityEffect()

    /**
     * Opens the planet picker; planetId may be null.
     */
    data class GotoPlanet(val planetId: Long?) : CityEffect()

    /**
     * Opens the chronicle for a planet; planetId may be null.
     */
    data class GotoChronicle(val planetId: Long?) : CityEffect()

    /**
     * Opens the star-dream scene for a region, which may be null.
     */
    data class GotoStarDreamScene(val regionId: Long?) : CityEffect()

    /**
     * sceneId is a String here, unlike the Long regionId in GotoStarDreamScene.
     */
    data class OpenStarDreamSceneEffect(val sceneId: String?) : CityEffect()

    /**
     * It carries no data, so one instance serves every emission.
     */
    object ShowShellInsufficient : CityEffect()
}
