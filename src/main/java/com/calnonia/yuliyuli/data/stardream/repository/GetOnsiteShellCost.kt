/*
 * Fetches the onsite shell cost from the remote data source with a call that takes no arguments.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class GetOnsiteShellCost(
    private val repository: StarDreamRepositoryImpl
)  {
    suspend operator fun invoke() = repository.remoteDataSource.getOnsiteShellCost()
}
