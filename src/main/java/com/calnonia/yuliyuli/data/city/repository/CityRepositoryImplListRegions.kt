package com.calnonia.yuliyuli.data.city.repository

/**
 * Regions are scoped by world only, and the remote Result passes through.
 */
internal suspend fun CityRepositoryImpl.listRegionsCall(
    worldId: Long,
): Result<List<CityRegionDto>> {
    return remoteDataSource.listRegions(worldId)
}
