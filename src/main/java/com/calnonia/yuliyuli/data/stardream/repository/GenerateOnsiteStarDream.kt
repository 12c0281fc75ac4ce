/*
 * Hands an onsite generate request to the remote data source, unchanged; the return type is
 * inferred from that call.
 */
package com.calnonia.yuliyuli.data.stardream.repository

import com.calnonia.yuliyuli.data.bean.StarDreamOnsiteGenerateReq

class GenerateOnsiteStarDream(
    private val repository: StarDreamRepositoryImpl
)  {
    suspend operator fun invoke(generateRequest: StarDreamOnsiteGenerateReq) =
        repository.remoteDataSource.generateOnsiteStarDream(generateRequest)
}
