/*
 * Suspending extension that forwards the world id to the remote source's chronicle list request
 * and returns its ApiResponse unchanged.
 */
package com.calnonia.yuliyuli.data.city.repository

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.bean.ChronicleItem

internal suspend fun CityRepositoryImpl.fetchChronicleListCall(
    worldId: Long,
): ApiResponse<List<ChronicleItem>> {
    return remoteDataSource.fetchChronicleList(worldId)
}
