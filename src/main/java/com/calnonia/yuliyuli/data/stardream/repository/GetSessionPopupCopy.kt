/*
 * Requests popup copy for a session key from the remote data source and returns that call's
 * result.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class GetSessionPopupCopy(
    private val repository: StarDreamRepositoryImpl
) {
    suspend operator fun invoke(sessionKey: String) =
        repository.remoteDataSource.getSessionPopupCopy(sessionKey)
}
