/*
 * Gets dream detail by a String code through the remote data source's getStarDreamDetail.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class GetStarDreamDetailByCode(
    private val repository: StarDreamRepositoryImpl
)  {
    suspend operator fun invoke(dreamCode: String) =
        repository.remoteDataSource.getStarDreamDetail(dreamCode)
}
