/*
 * Gets dream detail by a Long id, using the same getStarDreamDetail name that the code-based
 * lookup calls.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class GetStarDreamDetailById(
    private val repository: StarDreamRepositoryImpl
)  {
    suspend operator fun invoke(dreamId: Long) =
        repository.remoteDataSource.getStarDreamDetail(dreamId)
}
