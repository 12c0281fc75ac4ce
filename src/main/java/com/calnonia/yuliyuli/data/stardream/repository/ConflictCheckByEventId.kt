/*
 * Forwards a String id straight to the remote data source's conflictCheck and returns whatever
 * that call returns.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class ConflictCheckByEventId(
    private val repository: StarDreamRepositoryImpl
)  {
    suspend operator fun invoke(dreamId: String) =
        repository.remoteDataSource.conflictCheck(dreamId)
}
