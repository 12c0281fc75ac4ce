/*
 * Turns each planet screen event into a coroutine on the view model scope. The coroutine either
 * rewrites the shared UI state, reloads data or emits a one-off effect. Refresh and region
 * confirmation read the planet and region ids already held in that state.
 */
package com.calnonia.yuliyuli.ui.city.planet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun PlanetViewModel.handleIntent(intent: PlanetEvent) = viewModelScope.launch {
    when (intent) {
        is OnRefreshEvent -> loadDestination(uiState.value.selectedPlanetId, uiState.value.selectedRegionId)
        is OpenSwitchPlanetPageEvent -> updatePlanetState { it.copy(contentPage = PlanetContentPage.SwitchPlanet) }
        is OpenSelectRegionPageEvent -> openSelectRegionPage()
        is ApplyInitialSelection -> {
            // These ids are stored first so that later refreshes and region confirmations read
            // them from state.
            updatePlanetState { it.copy(selectedPlanetId = intent.planetId, selectedRegionId = intent.regionId) }
            loadDestination(intent.planetId, intent.regionId)
        }
        is ConfirmPlanetSelectionEvent -> {
            // A confirmed planet goes straight on to its region list.
            confirmPlanetSelection(intent.planetId)
            openSelectRegionPage()
        }
        is ConfirmRegionSelectionEvent -> emitEffect(CommitRegionSelection(uiState.value.selectedPlanetId, intent.regionId))
        is OnBackPressedEvent -> {
            // From any other page, back returns to the destination page; only from there does it
            // leave the screen.
            if (uiState.value.contentPage != PlanetContentPage.Destination) {
                updatePlanetState { it.copy(contentPage = PlanetContentPage.Destination) }
            } else {
                emitEffect(NavigateBackEffect)
            }
        }
    }
}
