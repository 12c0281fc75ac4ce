package com.calnonia.yuliyuli.data.city.repository

/**
 * Returns the remote Result unchanged, with no caching or mapping.
 */
internal suspend fun CityRepositoryImpl.fetchChronicleListCall(
    worldId: Long,
): Result<List<com.calnonia.yuliyuli.data.city.model.CityChronicleDto>> {
    return remoteDataSource.fetchChronicleList(worldId)
}
