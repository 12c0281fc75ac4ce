/*
 * Hands the entries list unchanged to preloadRegionThumbnailImages, with no filtering or extra
 * steps.
 */
package com.calnonia.yuliyuli.ui.city.tab

import com.calnonia.yuliyuli.data.city.cache.PlanetRegionsEntry

internal suspend fun CityViewModel.loadPlanetsAndCityMap9(entries: List<PlanetRegionsEntry>) {
    preloadRegionThumbnailImages(entries)
}
