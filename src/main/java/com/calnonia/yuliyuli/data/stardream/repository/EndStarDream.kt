/*
 * Ends a dream by handing its id and the end request to the remote data source.
 */
package com.calnonia.yuliyuli.data.stardream.repository

import com.calnonia.yuliyuli.data.bean.StarDreamEndReq

class EndStarDream(
    private val repository: StarDreamRepositoryImpl
) {
    suspend operator fun invoke(dreamId: Long, endRequest: StarDreamEndReq) =
        repository.remoteDataSource.endStarDream(dreamId, endRequest)
}
