/*
 * Suspending extension that fetches the planet summary list directly from the remote source, with
 * no arguments or mapping.
 */
package com.calnonia.yuliyuli.data.city.repository

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.bean.PlanetSummary

internal suspend fun CityRepositoryImpl.listPlanetsCall(): ApiResponse<List<PlanetSummary>> {
    return remoteDataSource.listPlanets()
}
