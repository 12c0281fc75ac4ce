/*
 * Passes a Long key, unchanged, to the remote data source's conflictCheck.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class ConflictCheckByTarget(
    private val repository: StarDreamRepositoryImpl
) {
    suspend operator fun invoke(dreamKey: Long) =
        repository.remoteDataSource.conflictCheck(dreamKey)
}
