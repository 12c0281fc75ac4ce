/*
 * Suspending extension that takes no arguments and returns the remote source's time and weather
 * ApiResponse unchanged.
 */
package com.calnonia.yuliyuli.data.city.repository

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.bean.TimeWeather

internal suspend fun CityRepositoryImpl.fetchTimeWeatherCall(): ApiResponse<TimeWeather> {
    return remoteDataSource.fetchTimeWeather()
}
