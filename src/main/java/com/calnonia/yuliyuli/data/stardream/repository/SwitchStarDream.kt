/*
 * Switches the dream by passing the switch request, unchanged, to the remote data source.
 */
package com.calnonia.yuliyuli.data.stardream.repository

import com.calnonia.yuliyuli.data.bean.StarDreamSwitchReq

class SwitchStarDream(
    private val repository: StarDreamRepositoryImpl
) {
    suspend operator fun invoke(switchRequest: StarDreamSwitchReq) =
        repository.remoteDataSource.switchStarDream(switchRequest)
}
