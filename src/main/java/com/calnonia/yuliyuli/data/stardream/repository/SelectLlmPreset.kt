/*
 * Selects an LLM preset for a user by forwarding both the user id and the select request to the
 * remote data source.
 */
package com.calnonia.yuliyuli.data.stardream.repository

import com.calnonia.yuliyuli.data.bean.StarDreamLlmSelectReq

class SelectLlmPreset(
    private val repository: StarDreamRepositoryImpl
)  {
    suspend operator fun invoke(userId: Long, llmSelectRequest: StarDreamLlmSelectReq) =
        repository.remoteDataSource.selectLlmPreset(userId, llmSelectRequest)
}
