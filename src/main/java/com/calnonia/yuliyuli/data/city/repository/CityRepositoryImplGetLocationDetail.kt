package com.calnonia.yuliyuli.data.city.repository

/**
 * Looked up by location id alone, with no world or region.
 */
internal suspend fun CityRepositoryImpl.getLocationDetailCall(
    locationId: Long,
): Result<CityLocationDetailDto> {
    return remoteDataSource.getLocationDetail(locationId)
}
