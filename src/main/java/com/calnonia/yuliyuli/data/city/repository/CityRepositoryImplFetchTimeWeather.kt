package com.calnonia.yuliyuli.data.city.repository

/**
 * Takes no ids and returns the remote Result as is.
 */
internal suspend fun CityRepositoryImpl.fetchTimeWeatherCall(): Result<CityTimeWeatherDto> {
    return remoteDataSource.fetchTimeWeather()
}
