/*
 * Suspending extension that forwards one location id to the remote detail request and returns its
 * ApiResponse without mapping.
 */
package com.calnonia.yuliyuli.data.city.repository

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.bean.PlanetLocationDetail

internal suspend fun CityRepositoryImpl.getLocationDetailCall(
    locationId: Long,
): ApiResponse<PlanetLocationDetail> {
    return remoteDataSource.getLocationDetail(locationId)
}
