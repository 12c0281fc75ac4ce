package com.calnonia.yuliyuli.ui.city.planet

/**
 * Each event changes state, emits a one-shot effect, or both.
 */
private suspend fun PlanetViewModel.handleIntent(intent: PlanetEvent) {
    when (intent) {
        is OnRefreshEvent -> loadDestination(uiState.value.selectedPlanetId, uiState.value.selectedRegionId)
        OpenSwitchPlanetPageEvent -> updatePlanetState { it.copy(contentPage = PlanetContentPage.SwitchPlanet) }
        OpenSelectRegionPageEvent -> openSelectRegionPage()
        is ApplyInitialSelection -> {
            // Store the ids first so a later refresh reloads this same selection.
            updatePlanetState { it.copy(selectedPlanetId = intent.planetId, selectedRegionId = intent.regionId) }
            loadDestination(intent.planetId, intent.regionId)
        }
        is ConfirmPlanetSelectionEvent -> confirmPlanetSelection(intent.planetId)
        is SelectRegionEvent -> emitEffect(RegionSelectedEffect(intent.regionId, uiState.value.selectedPlanetId))
        is BackPressedEvent -> {
            // Back returns to Destination from any other page; only on Destination does it leave
            // the screen.
            if (uiState.value.contentPage != PlanetContentPage.Destination) {
                updatePlanetState { it.copy(contentPage = PlanetContentPage.Destination) }
            } else {
                emitEffect(NavigateBackEffect)
            }
        }
    }
}
