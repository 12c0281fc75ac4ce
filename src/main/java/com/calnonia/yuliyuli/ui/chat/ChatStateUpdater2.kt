/*
 * A function object whose kind picks one action, with msgId supplying the id that action needs.
 * Kinds 0 and 2 send dislike or edit intents to a chat activity's view model and return Unit. Kind
 * 3 and the remaining kinds act as state reducers: each takes a PlanetState or LLMModelState and
 * returns a modified copy. Each branch casts target and the argument to its own types, so a caller
 * must pair every kind with matching objects or get a ClassCastException.
 */
package com.calnonia.yuliyuli.ui.chat

import app.util.Utils
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.bean.PlanetSummary
import com.calnonia.yuliyuli.data.bean.RegionCharacter
import com.calnonia.yuliyuli.ui.city.planet.PlanetContentPage
import com.calnonia.yuliyuli.ui.city.planet.PlanetState
import com.calnonia.yuliyuli.ui.city.tab.CityState
import com.calnonia.yuliyuli.ui.city.tab.CityToolbarSubTab
import com.calnonia.yuliyuli.ui.city.tab.CityViewModel
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelState
import com.calnonia.yuliyuli.ui.stardream.llmmodel.SwitchConfirmPrompt
import com.calnonia.yuliyuli.ui.widgets.view.PageState

class ChatStateUpdater2(val target: Any?, val kind: Int, val msgId: Long) : (Any?) -> Any {
    constructor(msgId: Long, viewModel: BaseChatViewModel) : this(viewModel, 1, msgId)
    constructor(character: RegionCharacter, viewModel: CityViewModel, msgId: Long) : this(character, 4, msgId)

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val activity = target as BaseChatActivity
                val reason = p1 as String
                // The chosen reason is logged with the message id first, then sent in a
                // DislikeMessage with the flag set to true.
                activity.logger.info("onDislikeReasonSelected msgId=$msgId, reason=$reason", false)
                activity.viewModel.handleIntent(DislikeMessage(msgId, true, reason))
                return Unit
            }
            2 -> {
                val activity = target as StarDreamChatActivity
                val newContent = p1 as String
                activity.viewModel.handleIntent(EditMessage(msgId, newContent))
                return Unit
            }
            3 -> {
                val summary = target as PlanetSummary?
                val planetState = p1 as PlanetState
                // A non-blank name from the summary wins. A null summary or a blank name keeps the
                // state's current name, so a summary name of " " leaves currentPlanetName as it
                // was.
                val effectivePlanetName = summary?.name?.takeIf { it.isNotBlank() } ?: planetState.currentPlanetName
                val effectivePlanetEnglishName = summary?.englishName?.takeIf { it.isNotBlank() } ?: planetState.currentPlanetEnglishName
                // Selecting a planet resets the state to loading with regions cleared and no
                // region selected. msgId becomes the selected planet id, and the region name falls
                // back to the default district string.
                return planetState.copy(
                    pageState = PageState.LOADING,
                    regions = emptyList(),
                    regionsPlanetId = null,
                    selectedPlanetId = msgId,
                    selectedRegionId = null,
                    currentPlanetName = effectivePlanetName,
                    currentPlanetEnglishName = effectivePlanetEnglishName,
                    currentRegionName = Utils.getFormattedString(StringResources.planet_tab_city_district_default),
                    currentRegionEnglishName = "",
                    contentPage = PlanetContentPage.Destination,
                )
            }
            else -> {
                val prompt = target as SwitchConfirmPrompt
                val state = p1 as LLMModelState
                // Stops loading and reverts selectedPresetId to currentPresetId while the confirm
                // prompt is pending, with msgId kept as the preset waiting for confirmation.
                return state.copy(
                    isLoading = false,
                    selectedPresetId = state.currentPresetId,
                    pendingConfirm = prompt,
                    pendingTargetPresetId = msgId,
                )
            }
        }
    }
}
