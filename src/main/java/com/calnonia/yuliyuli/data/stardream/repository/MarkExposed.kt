/*
 * Marks a dream code as exposed through the remote data source's markExposed.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class MarkExposed(
    private val repository: StarDreamRepositoryImpl
)  {
    suspend operator fun invoke(dreamCode: String) =
        repository.remoteDataSource.markExposed(dreamCode)
}
