/*
 * Wraps totalRegionChars and the cached regions into one PlanetRegionsEntry inside a one-element
 * list, matching the list shape that preloadRegionThumbnailImages takes.
 */
package com.calnonia.yuliyuli.ui.city.tab

import com.calnonia.yuliyuli.data.bean.PlanetRegion
import com.calnonia.yuliyuli.data.city.cache.PlanetRegionsEntry

internal suspend fun CityViewModel.loadPlanetsAndCityMapFromLocalCache3(totalRegionChars: Long, cached: List<PlanetRegion>) {
    preloadRegionThumbnailImages(listOf(PlanetRegionsEntry(totalRegionChars, cached)))
}
