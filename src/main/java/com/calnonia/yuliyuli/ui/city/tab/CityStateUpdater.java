/*
 * Builds a CityState update function that copies every field unchanged except two boolean slots.
 * One slot takes flagValue and the other takes the negation of flagToInvert.
 */
package com.calnonia.yuliyuli.ui.city.tab;

import kotlin.jvm.functions.Function1;

public final class CityStateUpdater implements Function1 {
    public final boolean flagValue;
    public final boolean flagToInvert;

    public CityStateUpdater(boolean z, boolean z2) {
        this.flagValue = z;
        this.flagToInvert = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        CityState cityState = (CityState) obj;
        // The two replaced arguments sit between getMapSelectedLocationId() and
        // isRegionCharactersLoading(); every other argument comes from its own getter in copy's
        // positional order, so adding or reordering a CityState field means updating this call.
        // Example: flagValue true and flagToInvert true put true, then false, into those slots.
        return cityState.copy(cityState.getCurrentPlanetId(), cityState.getCurrentRegionId(), cityState.getCurrentPlanetName(), cityState.getCurrentRegionName(), cityState.getCurrentMapUrl(), cityState.getCurrentPlanetRegions(), cityState.getLocations(), cityState.getCurrentTime(), cityState.getWeatherText(), cityState.getWeatherIconSvgUrl(), cityState.getToolbarSubTab(), cityState.getRegionSelectorVisible(), cityState.getRegionCharactersAll(), cityState.getRoleCharactersAll(), cityState.getRoleCharactersLoaded(), cityState.getRoleCharacters(), cityState.getRoleGenderFilter(), cityState.getRoleLocationFilterId(), cityState.isRoleCharactersLoading(), cityState.getCharacterFilterLocationId(), cityState.getSelectedCharacterId(), cityState.getMapSelectedLocationId(), this.flagValue, !this.flagToInvert, cityState.isRegionCharactersLoading(), cityState.getPrivateChatEntryLoadingMessage(), cityState.getOnsiteStarDreamLoadingMessage(), cityState.getLocationIntel(), cityState.isLocationIntelLoading(), cityState.getMap(), cityState.getMapSelectedCharacterName(), cityState.getSelectedCharacterFromMap(), cityState.isStarDreamGenerating(), cityState.isRegionSwitching(), cityState.isRegionCharactersSyncing(), cityState.isMapRolePanelExpanded());
    }
}
