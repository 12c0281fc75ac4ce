/*
 * Gets a dream's opening by its Long id through the remote data source.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class GetOpening(
    private val repository: StarDreamRepositoryImpl
)  {
    suspend operator fun invoke(dreamId: Long) = repository.remoteDataSource.getOpening(dreamId)
}
