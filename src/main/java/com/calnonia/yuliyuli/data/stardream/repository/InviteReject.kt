/*
 * Rejects one invite by handing the reject request, as is, to the remote data source and returning
 * its result.
 */
package com.calnonia.yuliyuli.data.stardream.repository

import com.calnonia.yuliyuli.data.bean.StarDreamInviteRejectReq

class InviteReject(
    private val repository: StarDreamRepositoryImpl
)  {
    suspend operator fun invoke(inviteRejectRequest: StarDreamInviteRejectReq) =
        repository.remoteDataSource.inviteReject(inviteRejectRequest)
}
