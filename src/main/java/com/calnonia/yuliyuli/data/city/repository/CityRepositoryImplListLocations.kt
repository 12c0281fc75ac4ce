/*
 * Suspending extension that lists locations for a world and region by handing both ids to the
 * remote source unchanged.
 */
package com.calnonia.yuliyuli.data.city.repository

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.bean.PlanetLocation

internal suspend fun CityRepositoryImpl.listLocationsCall(
    worldId: Long,
    regionId: Long,
): ApiResponse<List<PlanetLocation>> {
    return remoteDataSource.listLocations(worldId, regionId)
}
