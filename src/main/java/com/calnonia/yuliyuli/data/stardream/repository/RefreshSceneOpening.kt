/*
 * Refreshes a scene's opening by sending its scene key to the remote data source.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class RefreshSceneOpening(
    private val repository: StarDreamRepositoryImpl
)  {
    suspend operator fun invoke(sceneKey: String) =
        repository.remoteDataSource.refreshSceneOpening(sceneKey)
}
