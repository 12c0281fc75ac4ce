/*
 * Asks the remote data source for the LLM model list of the given user.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class GetLlmModels(
    private val repository: StarDreamRepositoryImpl
)  {
    suspend operator fun invoke(userId: Long) = repository.remoteDataSource.getLlmModels(userId)
}
