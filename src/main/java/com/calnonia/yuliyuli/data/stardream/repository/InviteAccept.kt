/*
 * Accepts an invite by handing the accept request, as is, to the remote data source and returning
 * its result.
 */
package com.calnonia.yuliyuli.data.stardream.repository

import com.calnonia.yuliyuli.data.bean.StarDreamInviteAcceptReq

class InviteAccept(
    private val repository: StarDreamRepositoryImpl
) {
    suspend operator fun invoke(inviteAcceptRequest: StarDreamInviteAcceptReq) =
        repository.remoteDataSource.inviteAccept(inviteAcceptRequest)
}
