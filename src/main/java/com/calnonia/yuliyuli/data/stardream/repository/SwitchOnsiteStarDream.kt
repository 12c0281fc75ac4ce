/*
 * Switches the onsite dream by passing the onsite switch request, unchanged, to the remote data
 * source.
 */
package com.calnonia.yuliyuli.data.stardream.repository

import com.calnonia.yuliyuli.data.bean.StarDreamOnsiteSwitchReq

class SwitchOnsiteStarDream(
    private val repository: StarDreamRepositoryImpl
) {
    suspend operator fun invoke(onsiteSwitchRequest: StarDreamOnsiteSwitchReq) =
        repository.remoteDataSource.switchOnsiteStarDream(onsiteSwitchRequest)
}
