package com.calnonia.yuliyuli.data.member.repository

import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.data.member.source.MemberRemoteDataSource

class MemberRepository(
    private val remoteDataSource: MemberRemoteDataSource
) : BaseRepository() {

    /**
     * A null memberId is passed through unchanged, leaving its meaning to the remote source.
     */
    fun getMemberPopup(memberId: Long?) = executeRepositoryOperation {
        remoteDataSource.getMemberPopup(memberId = memberId)
    }

    fun getMemberStatus() = executeRepositoryOperation {
        remoteDataSource.getMemberStatus()
    }
}
