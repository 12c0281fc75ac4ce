package com.calnonia.yuliyuli.data.city.repository

/**
 * Delegates straight to the remote source, with both ids passed unchanged.
 */
internal suspend fun CityRepositoryImpl.fetchRegionCharactersCall(
    worldId: Long,
    regionId: Long,
): Result<List<String>> {
    return remoteDataSource.fetchRegionCharacters(worldId, regionId)
}
