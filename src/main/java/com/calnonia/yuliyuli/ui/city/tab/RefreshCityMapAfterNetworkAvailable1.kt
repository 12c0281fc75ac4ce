/*
 * Reloads the map for the planet currently in state, then refreshes time and weather.
 */
package com.calnonia.yuliyuli.ui.city.tab

internal suspend fun CityViewModel.refreshCityMapAfterNetworkAvailable1() {
                val planetId = state.value.currentPlanetId
                loadPlanetsAndCityMap(planetId)
                refreshTimeWeather()
}
