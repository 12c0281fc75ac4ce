/*
 * Looks up the current state through the remote data source, passing a null user id on as null.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class GetCurrent(
    private val repository: StarDreamRepositoryImpl
) {
    suspend operator fun invoke(userId: Long?) = repository.remoteDataSource.getCurrent(userId)
}
