/*
 * Passes the given entries and city map URL unchanged to preloadRegionMapImages, adding no logic
 * of its own.
 */
package com.calnonia.yuliyuli.ui.city.tab

import com.calnonia.yuliyuli.data.city.cache.PlanetRegionsEntry

internal suspend fun CityViewModel.loadPlanetsAndCityMap10(
    entries: List<PlanetRegionsEntry>,
    cityMapUrl: String,
) {
    preloadRegionMapImages(entries, cityMapUrl)
}
