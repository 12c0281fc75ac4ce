/*
 * Rejects all invites with a single remote data source call that takes no arguments.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class InviteRejectAll(
    private val repository: StarDreamRepositoryImpl
) {
    suspend operator fun invoke() =
        repository.remoteDataSource.inviteRejectAll()
}
