package com.calnonia.yuliyuli.data.city.repository

/**
 * Planets are listed without any id, unlike regions or locations.
 */
internal suspend fun CityRepositoryImpl.listPlanetsCall(): Result<List<CityPlanetDto>> {
    return remoteDataSource.listPlanets()
}
