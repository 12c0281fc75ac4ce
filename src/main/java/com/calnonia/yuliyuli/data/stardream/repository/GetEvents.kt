/*
 * Fetches one page of events of one type, passing user id, page, page size and type through
 * unchanged.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class GetEvents(
    private val repository: StarDreamRepositoryImpl
) {
    suspend operator fun invoke(userId: Long?, page: Int, pageSize: Int, eventType: String) =
        repository.remoteDataSource.getEvents(userId, page, pageSize, eventType)
}
