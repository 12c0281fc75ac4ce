/*
 * Suspending extension that returns the remote source's region list for one world id, passing the
 * ApiResponse through.
 */
package com.calnonia.yuliyuli.data.city.repository

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.bean.PlanetRegion

internal suspend fun CityRepositoryImpl.listRegionsCall(
    worldId: Long,
): ApiResponse<List<PlanetRegion>> {
    return remoteDataSource.listRegions(worldId)
}
