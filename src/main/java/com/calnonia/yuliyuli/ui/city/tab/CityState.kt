/*
 * Immutable view state for the city tab, covering planet and region selection, weather, role-panel
 * lists and filters, animation flags and loading messages. It is changed by copying, as
 * CityStateTransform does when it sets the filter location, selected character and map-selected
 * location together. findSelectableCharacter reads the selected character id, the map-selected
 * location and regionCharactersAll to pick the one character that may be acted on.
 */
package com.calnonia.yuliyuli.ui.city.tab

import com.calnonia.yuliyuli.data.bean.PlanetLocation
import com.calnonia.yuliyuli.data.bean.PlanetRegion
import com.calnonia.yuliyuli.data.bean.RegionCharacter
import mvi.ViewState

data class CityState(
    // ── 地图 / 星球 ──
    val currentPlanetId: Long?,
    val currentRegionId: Long?,
    val currentPlanetName: String,
    val currentRegionName: String,
    val currentMapUrl: String,
    val currentPlanetRegions: List<PlanetRegion>,
    val locations: List<PlanetLocation>,

    // ── 天气 ──
    val currentTime: String?,
    val weatherText: String?,
    val weatherIconSvgUrl: String?,

    // ── 地图子Tab与选择 ──
    val toolbarSubTab: CityToolbarSubTab,
    val regionSelectorVisible: Boolean,

    // ── 角色面板 ──
    val regionCharactersAll: List<RegionCharacter>,
    val roleCharactersAll: List<RegionCharacter>,
    val roleCharactersLoaded: Boolean,
    val roleCharacters: List<RegionCharacter>,
    val roleGenderFilter: Int,
    val roleLocationFilterId: Long?,
    val isRoleCharactersLoading: Boolean,
    val characterFilterLocationId: Long?,
    val selectedCharacterId: Long?,
    val mapSelectedLocationId: Long?,

    // ── 动画状态 ──
    val mapMarkerPinAnimDismissed: Boolean,
    val cityTabFreshAnimActive: Boolean,

    // ── 加载标记 ──
    val isRegionCharactersLoading: Boolean,

    val privateChatEntryLoadingMessage: String?,

    // ── 现场星梦加载提示 ──
    val onsiteStarDreamLoadingMessage: String?,

    // ── 地点百科 ──
    val locationIntel: CityLocationIntelUi?,
    val isLocationIntelLoading: Boolean,
    val map: Int = 0,
    val mapSelectedCharacterName: String? = null,
    val selectedCharacterFromMap: RegionCharacter? = null,
    val isStarDreamGenerating: Boolean = false,
    val isRegionSwitching: Boolean = false,
    val isRegionCharactersSyncing: Boolean = false,
    val isMapRolePanelExpanded: Boolean = false,
) : ViewState {
    // Returns null unless a location and a character are both selected, the character stands at
    // that location and has neither currentStarDream nor starDreamEvent. For example, character 7
    // at location 3 gives null while mapSelectedLocationId is 5.
    fun findSelectableCharacter(): RegionCharacter? {
        val activeLocationId = mapSelectedLocationId ?: return null
        val selectedId = selectedCharacterId ?: return null
        // Searches regionCharactersAll rather than roleCharacters, so role filters cannot hide the
        // selected character.
        val character = regionCharactersAll.find { it.id == selectedId } ?: return null
        if (character.locationId != activeLocationId) return null
        if (character.currentStarDream != null || character.starDreamEvent != null) return null
        return character
    }
}
