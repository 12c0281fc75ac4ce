/*
 * Suspending extension that passes the world and region ids straight to the remote character
 * request and returns its ApiResponse unchanged.
 */
package com.calnonia.yuliyuli.data.city.repository

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.bean.RegionCharacter

internal suspend fun CityRepositoryImpl.fetchRegionCharactersCall(
    worldId: Long,
    regionId: Long,
): ApiResponse<List<RegionCharacter>> {
    return remoteDataSource.fetchRegionCharacters(worldId, regionId)
}
