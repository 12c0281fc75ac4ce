/*
 * Exposes member popup and status requests from the remote source, each run through the base
 * repository's executeRepositoryOperation.
 */
package com.calnonia.yuliyuli.data.member.repository

import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.data.member.source.MemberRemoteDataSource

class MemberRepository(
    val api: MemberRemoteDataSource
) : BaseRepository() {

    fun getMemberPopup(memberId: Long?) = executeRepositoryOperation {
        // The memberId, possibly null, is passed through as characterId.
        api.getMemberPopup(characterId = memberId)
    }

    fun getMemberStatus() = executeRepositoryOperation {
        api.getMemberStatus()
    }
}
