package com.calnonia.yuliyuli.data.city.repository

/**
 * Locations are scoped by both world and region, and returned unchanged.
 */
internal suspend fun CityRepositoryImpl.listLocationsCall(
    worldId: Long,
    regionId: Long,
): Result<List<CityLocationDto>> {
    return remoteDataSource.listLocations(worldId, regionId)
}
