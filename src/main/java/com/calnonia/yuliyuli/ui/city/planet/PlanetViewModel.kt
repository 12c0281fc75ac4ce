/*
 * Backs a planet-and-region picker: loadDestination fetches the planet list, picks a planet from
 * the requested id or the world cache, then loads that planet's regions and picks one.
 * confirmPlanetSelection switches the chosen planet and reloads its regions. openSelectRegionPage
 * fills the pending fields behind the region page, reusing loaded regions when they belong to the
 * same planet. regionsPlanetId records which planet the regions list was loaded for, and that is
 * what makes this reuse possible. Failures show up as errorMessage, or as a cleared
 * pendingRegionPlanetId.
 */
package com.calnonia.yuliyuli.ui.city.planet

import mvi.BaseViewModel
import mvi.UiEvent
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.data.bean.PlanetRegion
import com.calnonia.yuliyuli.data.city.repository.CityRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import app.util.Utils.getFormattedString

@HiltViewModel
class PlanetViewModel @Inject constructor(
  private val cityRepository: CityRepositoryImpl,
) : BaseViewModel<PlanetState, UiEvent>() {
  override fun createInitialState(): PlanetState = PlanetState()

  /**
   * Lets the UI apply any reducer to the state beyond the named actions.
   */
  fun updatePlanetState(reducer: (PlanetState) -> PlanetState) = setState { reducer(it) }

  suspend fun loadDestination(
    preferredPlanetId: Long? = null,
    preferredRegionId: Long? = null,
  ) {
    // Clears any earlier error so a retry starts with no stale message.
    updateState { copy(isLoading = true, errorMessage = null) }
    val cache = cityRepository.readWorldCache()
    // runCatching routes an exception thrown while collecting into the failure branch below; only
    // the first emission is used.
    val result = runCatching { cityRepository.listPlanets().first() }
    val response = result.getOrElse { error ->
      updateState {
        copy(isLoading = false, errorMessage = error.message ?: getFormattedString(R.string.request_failed_toast))
      }
      return
    }

    if (!response.isSuccess()) {
      updateState {
        copy(
          isLoading = false,
          errorMessage = response.message ?: getFormattedString(R.string.load_failed_toast),
        )
      }
      return
    }

    val planets = response.data.orEmpty()
    // A preferred id wins only if it names a planet that is not coming soon; otherwise the choice
    // goes to selectSummary with the cached last planet id.
    val selectedPlanet = preferredPlanetId
      ?.let { preferredId -> planets.firstOrNull { item -> item.id == preferredId && !item.comingSoon } }
      ?: com.google.firebase.ParcelFutureUtils.selectSummary(planets, cache?.lastPlanetId)
    // With no selected planet, no region request is made and regions stays empty.
    val regions = selectedPlanet?.let { loadRegions(it.id) }.orEmpty()
    val selectedRegion = resolveRegion(
      regions = regions,
      planetId = selectedPlanet?.id,
      preferredRegionId = preferredRegionId,
      cache = cache,
    )

    updateState {
      copy(
        isLoading = false,
        errorMessage = null,
        planets = planets,
        selectedPlanetId = selectedPlanet?.id,
        regions = regions,
        regionsPlanetId = selectedPlanet?.id,
        selectedRegionId = selectedRegion?.id,
      )
    }
  }

  suspend fun confirmPlanetSelection(planetId: Long) {
    // The summary is stored as a snapshot so openSelectRegionPage can still take this planet's
    // name from it.
    val selectedSummary = uiState.value.planets.firstOrNull { item -> item.id == planetId }
    val cache = cityRepository.readWorldCache()
    updateState {
      copy(
        isConfirmingPlanet = true,
        selectedPlanetId = planetId,
        selectedPlanetSnapshot = selectedSummary,
      )
    }

    // loadRegions absorbs failures, so a failed request leaves an empty region list rather than
    // setting errorMessage.
    val regions = loadRegions(planetId)
    val selectedRegion = resolveRegion(
      regions = regions,
      planetId = planetId,
      preferredRegionId = null,
      cache = cache,
    )

    updateState {
      copy(
        isConfirmingPlanet = false,
        regions = regions,
        regionsPlanetId = planetId,
        selectedRegionId = selectedRegion?.id,
      )
    }
  }

  suspend fun openSelectRegionPage() {
    val state = uiState.value
    // If no planet is selected, this falls back to the first default planet that is not coming
    // soon, then to any planet that is not coming soon.
    val planetId = state.selectedPlanetId
      ?: state.planets.firstOrNull { item -> item.isDefault && !item.comingSoon }?.id
      ?: state.planets.firstOrNull { item -> !item.comingSoon }?.id
    // A non-positive id is treated the same as having no planet.
    if (planetId == null || planetId <= 0L) {
      sendEvent(ShowToastEvent(getFormattedString(R.string.planet_region_selector_no_data)))
      return
    }

    val cache = cityRepository.readWorldCache()
    // Regions already loaded for this planet are reused without another request.
    if (state.regionsPlanetId == planetId) {
      val selectedRegion = resolveRegion(
        regions = state.regions,
        planetId = planetId,
        preferredRegionId = state.selectedRegionId,
        cache = cache,
      )
      updateState {
        copy(
          pendingRegionPlanetId = planetId,
          pendingPlanetTitle = selectedPlanetSnapshot?.takeIf { snapshot -> snapshot.id == planetId }?.name ?: state.planets.firstOrNull { item -> item.id == planetId }?.name,
          pendingRegions = state.regions,
          pendingSelectedRegionId = selectedRegion?.id,
          isSelectRegionPageVisible = true,
          contentPage = PlanetContentPage.SelectRegion,
        )
      }
      return
    }

    // Marks the planet as pending while the request runs; both failure paths reset it to null.
    updateState { copy(pendingRegionPlanetId = planetId) }
    val result = runCatching { cityRepository.listRegions(planetId).first() }
    result.onSuccess { response ->
      if (response.isSuccess()) {
        val regions = response.data.orEmpty()
        val selectedRegion = resolveRegion(
          regions = regions,
          planetId = planetId,
          preferredRegionId = uiState.value.selectedRegionId,
          cache = cache,
        )
        updateState {
          copy(
            pendingRegionPlanetId = planetId,
            pendingPlanetTitle = planets.firstOrNull { item -> item.id == planetId }?.name,
            pendingRegions = regions,
            pendingSelectedRegionId = selectedRegion?.id,
            isSelectRegionPageVisible = true,
            contentPage = PlanetContentPage.SelectRegion,
          )
        }
      } else {
        updateState { copy(pendingRegionPlanetId = null) }
      }
    }.onFailure {
      updateState { copy(pendingRegionPlanetId = null) }
    }
  }

  /**
   * Returns an empty list on an exception, an unsuccessful response, or null data.
   */
  private suspend fun loadRegions(planetId: Long): List<PlanetRegion> {
    val result = runCatching { cityRepository.listRegions(planetId).first() }
    val response = result.getOrNull()
    return if (response?.isSuccess() == true) response.data.orEmpty() else emptyList()
  }

  /** Prefers the requested region, then the region last visited on the planet. */
  private fun resolveRegion(
    regions: List<PlanetRegion>,
    planetId: Long?,
    preferredRegionId: Long?,
    cache: com.calnonia.yuliyuli.data.city.cache.CityWorldCache?,
  ): PlanetRegion? {
    // A preferred id that is not in regions is ignored and falls through to the cache lookup.
    preferredRegionId?.let { targetId ->
      regions.firstOrNull { item -> item.id == targetId }?.let { return it }
    }
    // Takes lastRegionId from the cached session for this planet; a null planet id or cache passes
    // null to selectRegion.
    val lastRegionId = planetId?.let { id ->
      cache?.planetMapSessions?.firstOrNull { item -> item.planetId == id }?.lastRegionId
    }
    return com.google.firebase.ParcelFutureUtils.selectRegion(regions, lastRegionId)
  }
}
