/*
 * Sends a dream id and its natural-end confirm request to the remote data source's
 * consumeNaturalEndConfirm, unchanged, and returns that call's result.
 */
package com.calnonia.yuliyuli.data.stardream.repository

import com.calnonia.yuliyuli.data.bean.StarDreamNaturalEndConfirmConsumeReq

class ConsumeNaturalEndConfirm(
    private val repository: StarDreamRepositoryImpl
)  {
    suspend operator fun invoke(
        dreamId: Long,
        naturalEndConfirmRequest: StarDreamNaturalEndConfirmConsumeReq
    ) = repository.remoteDataSource.consumeNaturalEndConfirm(dreamId, naturalEndConfirmRequest)
}
